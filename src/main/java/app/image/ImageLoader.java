package app.image;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

/** Shows a local image file (e.g. a downloaded gift icon) in an ImageView. */
public class ImageLoader {

    public static void load(ImageView imageView, String path) {
        if (imageView == null || TextUtils.isEmpty(path)) return;
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
