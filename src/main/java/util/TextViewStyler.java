/*
 * Turns a text view's underline paint flag on or off, keeping every other paint flag unchanged.
 */
package util;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Text decoration.
 */
public class TextViewStyler {

    public static void setUnderline(TextView textView, boolean underline) {
        int flags = textView.getPaintFlags();
        textView.setPaintFlags(underline ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
    }
}
