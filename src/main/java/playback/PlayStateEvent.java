package playback;

/**
 * Posted on the bus when the followed music app starts or stops playing.
 */
public class PlayStateEvent {

    private final boolean playing;

    public PlayStateEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
