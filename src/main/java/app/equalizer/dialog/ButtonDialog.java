package app.equalizer.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import sound.booster.virtualizer.equalizer.R;

/**
 * A message dialog whose body is a layout of its own ({@link #setContentLayout}) and whose
 * buttons each have a listener. With the argument "isMultiLinesButton" it also shows a third
 * button that only closes it. The dismiss listener hears a close by any way other than the
 * positive or negative button, each of which has its own listener.
 */
public class ButtonDialog extends BaseDialogFragment {

    private int contentLayout;
    private DialogInterface.OnDismissListener dismissListener;
    private boolean answered;

    public ButtonDialog setContentLayout(int layoutId) {
        contentLayout = layoutId;
        return this;
    }

    @Override
    public ButtonDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public ButtonDialog setPositiveListener(OnButtonClickListener listener) {
        positiveListener = listener;
        return this;
    }

    public ButtonDialog setNegativeListener(OnButtonClickListener listener) {
        negativeListener = listener;
        return this;
    }

    public ButtonDialog setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    @Override
    protected View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateDialogView(inflater, container, savedInstanceState);
        if (contentLayout != 0) {
            ViewGroup content = root.findViewById(R.id.dialog_content);
            content.removeAllViews();
            inflater.inflate(contentLayout, content, true);
        }
        boolean multiLines = getArguments() != null && getArguments().getBoolean("isMultiLinesButton");
        root.findViewById(R.id.dialogExtraButton).setVisibility(multiLines ? View.VISIBLE : View.GONE);
        return root;
    }

    @Override
    public void onClick(View v) {
        answered = v.getId() == R.id.dialogPositive || v.getId() == R.id.dialogNegative;
        super.onClick(v);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null && !answered) {
            dismissListener.onDismiss(dialog);
        }
    }
}
