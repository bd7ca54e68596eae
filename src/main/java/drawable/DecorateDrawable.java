package drawable;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A decoration the edge light carries at its running head: the chosen drawable, drawn at a given
 * centre and size.
 */
public class DecorateDrawable {
    private Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void draw(Canvas canvas, float centerX, float centerY, int size) {
        if (drawable == null) {
            return;
        }
        int half = size / 2;
        drawable.setBounds((int) centerX - half, (int) centerY - half, (int) centerX + half, (int) centerY + half);
        drawable.draw(canvas);
    }
}
