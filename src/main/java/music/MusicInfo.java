package music;

import android.graphics.Bitmap;

/**
 * The track of the music app being followed. The state is 1 while a music app's session is
 * followed and 0 when there is none.
 */
public class MusicInfo {

    private final String title;
    private final String artist;
    private final int state;
    private final Bitmap albumArt;

    public MusicInfo(String title, String artist, int state, Bitmap albumArt) {
        this.title = title;
        this.artist = artist;
        this.state = state;
        this.albumArt = albumArt;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public int getState() {
        return state;
    }

    public Bitmap getAlbumArt() {
        return albumArt;
    }
}
