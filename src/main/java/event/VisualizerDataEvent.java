package event;

/** Spectrum values (0..1 per bin) of the playing sound, for the volume screen. */
public class VisualizerDataEvent {
    private final float[] data;

    public VisualizerDataEvent(float[] data) {
        this.data = data;
    }

    public float[] getData() {
        return data;
    }
}
