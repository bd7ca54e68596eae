package event;

import music.MusicInfo;

/**
 * Posted on the bus when the followed music app's track changes.
 */
public class MusicInfoEvent {

    private final MusicInfo info;

    public MusicInfoEvent(MusicInfo info) {
        this.info = info;
    }

    public MusicInfo getInfo() {
        return info;
    }
}
