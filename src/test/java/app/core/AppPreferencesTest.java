/*
 * Checks that AppPreferences reads back the values it stores, and that the theme lands in the
 * named shared preferences file under the named key.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void valuesRoundTripThroughTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().init(app);
        AppPreferences prefs = AppPreferences.getInstance();

        prefs.setTheme("theme_05");
        prefs.setVibrationSetting(2);
        prefs.setCustomMusicPlayer("com.example.player");

        assertEquals("theme_05", prefs.getTheme());
        assertEquals(2, prefs.getVibrationSetting());
        assertEquals("com.example.player", prefs.getCustomMusicPlayer());
        // Reading the raw file shows the value was written to storage, not only held in the
        // singleton.
        assertEquals("theme_05", app.getSharedPreferences("equalizer_preference", Context.MODE_PRIVATE)
                .getString("key_preference_theme", null));
    }
}
