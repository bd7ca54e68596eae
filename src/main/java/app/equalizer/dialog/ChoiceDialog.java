/*
 * Shows a themed dialog with a single clickable area. Tapping that area records a choice and
 * closes the dialog. Any dismissal that does not come through that area restores the default
 * choice in onDismiss. The label colour follows the theme once the content view exists.
 */
package app.equalizer.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseDialogFragment;
import app.ids.R;
import app.theme.Theme;

public class ChoiceDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Stays null until onCreateContentView runs, so onThemeChanged must check it before styling.
     */
    private TextView optionLabel;
    private boolean selectedOption;
    /**
     * Set only by the low-latency branch; onDismiss reads it to keep selectedOption false instead
     * of forcing it back to true.
     */
    private boolean userChose;

    public static ChoiceDialog newInstance() {
        return new ChoiceDialog();
    }

    @Override
    public void onThemeChanged(Theme theme) {
        super.onThemeChanged(theme);
        if (optionLabel != null) {
            // 0xCC alpha is 204/255, about 80% opacity: black text on light themes, white text on
            // dark ones.
            optionLabel.setTextColor(theme.isLight() ? 0xCC000000 : 0xCCFFFFFF);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fragment_high_quality) {
            selectedOption = true;
            userChose = false;
        } else if (view.getId() == R.id.fragment_low_latency) {
            selectedOption = false;
            userChose = true;
        }
        // Both branches close the dialog, so onDismiss always runs after a click.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A back press, an outside tap or the high-quality branch leaves userChose false, so
        // selectedOption ends up true.
        if (!userChose) {
            selectedOption = true;
        }
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_next_service_type, container, false);
        optionLabel = root.findViewById(R.id.select_audio_route_low_latency);
        // Only this area gets a click listener; optionLabel is styled by theme but not clickable.
        View buttonArea = root.findViewById(R.id.fragment_low_latency);
        buttonArea.setOnClickListener(this);

        return root;
    }
}
