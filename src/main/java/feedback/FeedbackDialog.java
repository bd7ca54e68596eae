/*
 * Builds a plain alert dialog with a title, a message and one button; pressing the button finishes
 * the hosting activity, not just the dialog.
 */
package feedback;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.ids.AppResourceIds;
import sound.booster.virtualizer.equalizer.R;

/**
 * Thanks the user after the feedback mail; OK closes it and the feedback screen.
 */
public class FeedbackDialog extends DialogFragment {

    public static FeedbackDialog newInstance() {
        return new FeedbackDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext and requireActivity throw when the fragment isn't attached; the button
        // looks up the activity only when it is clicked.
        return new AlertDialog.Builder(requireContext())
                .setTitle(AppResourceIds.feedback)
                .setMessage(R.string.feedbackThanks)
                .setPositiveButton(R.string.feedbackOk, (dialog, which) -> requireActivity().finish())
                .create();
    }
}
