package image;

import android.widget.ImageView;

/**
 * Shows an icon inset by a padding.
 */
public class IconUtil {

    public static void setIcon(ImageView imageView, int resId, int padding) {
        imageView.setImageResource(resId);
        imageView.setPadding(padding, padding, padding, padding);
    }
}
