/*
 * Extends ButtonDialog: it stores an isMultiLinesButton flag in its arguments, wires an extra
 * button to the inherited click handler, and sets the end margin of the button row by layout
 * direction.
 */
package app.equalizer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.ViewIds;
import util.DensityUtils;
import util.IntentUtils;

public class MultiLineButtonDialog extends ButtonDialog {

    /**
     * The arguments are set in the constructor, so they exist before the fragment is attached and
     * are kept when it is recreated.
     */
    public MultiLineButtonDialog() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMultiLinesButton", true);
        this.setArguments(bundle);
    }

    @Override
    protected View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateDialogView(inflater, container, savedInstanceState);
        // The extra button must exist in the parent's layout, because it is not null-checked.
        View extraButton = root.findViewById(ViewIds.dialogExtraButton);
        extraButton.setOnClickListener(this);

        View buttonLayout = root.findViewById(ViewIds.dialogButtonLayout);
        if (buttonLayout != null) {
            // The cast requires the button row's parent to be a ConstraintLayout. The end margin
            // is 50dp in right-to-left layouts and 16dp otherwise.
            ConstraintLayout.LayoutParams buttonLayoutParams = (ConstraintLayout.LayoutParams) buttonLayout.getLayoutParams();
            int endMargin = DensityUtils.dpToPx(buttonLayout.getContext(), IntentUtils.isRtl(buttonLayout.getContext()) ? 50.0f : 16.0f);
            buttonLayoutParams.setMarginEnd(endMargin);
            buttonLayout.setLayoutParams(buttonLayoutParams);
        }
        return root;
    }
}
