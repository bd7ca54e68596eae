package event;

import music.MusicInfo;

/** The playing music's title, artist or art changed. */
public class MusicInfoEvent {
    private final MusicInfo info;

    public MusicInfoEvent(MusicInfo info) {
        this.info = info;
    }

    public MusicInfo getInfo() {
        return info;
    }
}
