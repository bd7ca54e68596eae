/*
 * Finds the launcher activity by querying the package manager and can mark the first-launch guide
 * as seen unless -Dstart.firstRun=true is given. It then follows activities started by the
 * previous one for up to ten hops. The screen finally showing is laid out at 720x1280 px, drawn
 * into a bitmap and saved as target/start.png.
 */
package start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (README): starts the manifest's launcher activity as Android does, with the
 * manifest's Application, follows each activity that it starts on its own and writes a PNG of the
 * screen then showing. The host's part only: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The query is limited to this package, so launchers of other installed packages are never
        // picked.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            System.out.println("START: the manifest declares no launcher activity yet");
            return;
        }
        // If several activities match, only the first one is started.
        String name = launchers.get(0).activityInfo.name;
        Class<? extends Activity> cls;
        try {
            // The manifest can name a class that this build does not contain, which ends the run
            // with a message instead of a failure.
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("START: no launcher is built yet (" + name + ")");
            return;
        }
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case;
        // if the property is absent, the run takes the returning-user path.
        if (!Boolean.getBoolean("start.firstRun")) {
            // A returning user's device: the first-launch guide has been seen (the one stored state set here).
            app.core.AppPreferences.getInstance().setShowFirstLaunchGuide(false);
            System.out.println("START: as a returning user (-Dstart.firstRun=true starts as a new install)");
        }
        // Adds FLAG_ACTIVITY_NEW_TASK, as a launcher does when it starts an app.
        Intent intent = new Intent(main).setComponent(new ComponentName(context, cls)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Ten hops at most, so two activities that keep starting each other cannot loop forever; a
        // splash that starts main is one hop.
        for (int hop = 0; hop < 10; hop++) {
            // Drains the looper so starts that were posted or delayed are recorded before they are
            // read.
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            // Starts made from the application context are recorded on the application's shadow,
            // not the activity's.
            if (next == null) next = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An implicit intent has no component to build, so following stops there.
            if (next == null || next.getComponent() == null) break;
            Class<? extends Activity> nextCls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(nextCls, next).setup();
            activity = controller.get();
        }
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView().getRootView();
        // 720x1280 px is the configured 360x640 dp at xhdpi, where 1 dp is 2 px (360 × 2 = 720).
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the output lands under that
        // directory's target folder.
        File out = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("START: " + activity.getClass().getName() + " is showing; screen written to " + out);
    }
}
