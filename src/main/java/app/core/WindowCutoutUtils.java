/*
 * Lets an activity's window draw into the display cutout area. On Android 9 and later it sets the
 * short-edges cutout mode through CutoutUtils. On Android 8 it acts only on one vendor's devices,
 * adding a vendor flag through reflection, and on older versions or other devices it does nothing.
 */
package app.core;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import display.CutoutUtils;

import java.lang.reflect.Method;

import util.LogUtils;

public abstract class WindowCutoutUtils {

    public static void applyCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applyPieCutoutMode(activity.getWindow());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && RomUtils.isHuaweiDevice()) {
            applyHuaweiNotchFlag(activity.getWindow());
        }
    }

    private static void applyPieCutoutMode(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        CutoutUtils.setCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        window.setAttributes(attributes);
    }

    private static void applyHuaweiNotchFlag(Window window) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Reflection keeps the code free of any compile-time dependency on the vendor class; every
        // failure is swallowed and logged only when LogUtils.DEBUG is set.
        try {
            Class<?> layoutCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Object layoutParamsExObj = layoutCls.getConstructor(WindowManager.LayoutParams.class).newInstance(layoutParams);
            Method method = layoutCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, 65536);
        } catch (Exception e) {
            if (LogUtils.DEBUG) {
                Log.e("dev", "other Exception");
            }
        }
    }
}
