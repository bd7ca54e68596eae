package media;

/**
 * Picking a media item from another app.
 */
public class MediaPicker {

    /** Gets the picked item (a content Uri). */
    public interface Callback {
        void onPicked(Object item);
    }
}
