/*
 * Drives the rename dialog for the first stored edge through three attempts. A blank name and a
 * name already in use are each refused with its own toast while the dialog stays added. A new name
 * is then written to the DAO.
 */
package app.equalizer.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import com.zenlelor.library.entity.EdgeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.ids.ViewIds;
import data.EdgeDao;
import util.AppContext;

@RunWith(RobolectricTestRunner.class)
public class EdgeRenameDialogTest {

    @Test
    public void renameRefusesEmptyAndTakenNamesAndSavesANewOne() throws Exception {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EdgeEntity entity = EdgeDao.getInstance().queryEdges().get(0);
        EdgeRenameDialog dialog = EdgeRenameDialog.newInstance(entity);
        dialog.show(activity.getSupportFragmentManager(), null);
        // Runs the queued show transaction now, so the dialog's view exists for findViewById.
        activity.getSupportFragmentManager().executePendingTransactions();
        EditText input = dialog.getView().findViewById(ViewIds.preset_name_input);

        // Whitespace only is expected to give the empty-name toast.
        input.setText("  ");
        dialog.getView().findViewById(ViewIds.button_positive).performClick();
        assertEquals(activity.getString(app.ids.AppResourceIds.rename_error_null), ShadowToast.getTextOfLatestToast());
        // "Color 2" is expected to be a name another stored edge already has.
        input.setText("Color 2");
        dialog.getView().findViewById(ViewIds.button_positive).performClick();
        assertEquals(activity.getString(app.ids.AppResourceIds.rename_error_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());

        input.setText("Neon");
        dialog.getView().findViewById(ViewIds.button_positive).performClick();
        String stored = null;
        // The save is awaited by polling the DAO every 20 ms, up to 50 tries (about one second),
        // instead of asserting at once.
        for (int i = 0; i < 50 && !"Neon".equals(stored); i++) {
            Thread.sleep(20);
            stored = EdgeDao.getInstance().queryEdges().get(0).getName();
        }
        assertEquals("Neon", stored);
        // Runs any main-looper tasks still queued before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
