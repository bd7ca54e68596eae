package res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads a drawable resource, vector ones included; null for id 0 or a missing resource.
 */
public class DrawableLoader {

    public static Drawable load(Context context, int resId) {
        if (resId == 0) return null;
        try {
            return AppCompatResources.getDrawable(context, resId);
        } catch (RuntimeException e) {
            util.LogUtils.error("DrawableLoader", e);
            return null;
        }
    }
}
