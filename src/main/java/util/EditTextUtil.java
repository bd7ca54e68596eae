package util;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.core.graphics.ColorUtils;

/**
 * Text field helpers.
 */
public class EditTextUtil {

    /** The field's text, trimmed when asked. */
    public static String getTrimmedText(EditText editText, boolean trim) {
        String text = editText.getText() == null ? "" : editText.getText().toString();
        return trim ? text.trim() : text;
    }

    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** Text in textColor, hint in half of it, selection in accentColor. */
    public static void setTextColors(EditText editText, int textColor, int accentColor) {
        editText.setTextColor(textColor);
        editText.setHintTextColor(ColorUtils.setAlphaComponent(textColor, 0x80));
        editText.setHighlightColor(ColorUtils.setAlphaComponent(accentColor, 0x66));
    }
}
