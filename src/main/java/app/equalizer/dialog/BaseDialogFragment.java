/*
 * Builds a two-button message dialog. Chained setters store the texts in the fragment's arguments,
 * and they are bound to the views when the content is created. An empty or missing title or
 * message hides that line, while a button without text keeps the text from R.layout.dialog_button.
 * A click dismisses the dialog first and then calls that button's listener, passing this dialog
 * and the DialogInterface button constant.
 */
package app.equalizer.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sound.booster.virtualizer.equalizer.R;

/**
 * A message dialog with a title and two buttons, built in a chain:
 * {@code newInstance().setTitle(..).setMessage(..).setPositiveText(..).setNegativeText(..)
 * .setOnButtonClickListener(..)}. The listener answers the positive button only; the negative
 * button just closes the dialog.
 */
public class BaseDialogFragment extends app.base.BaseDialogFragment implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onClick(BaseDialogFragment dialog, int which);
    }

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";

    /**
     * The listeners are plain fields, so unlike the texts they are not restored when the fragment
     * is recreated.
     */
    protected OnButtonClickListener positiveListener;
    /**
     * Nothing in this class sets it; setOnButtonClickListener fills positiveListener only.
     */
    protected OnButtonClickListener negativeListener;

    public static BaseDialogFragment newInstance() {
        return newInstance(true);
    }

    public static BaseDialogFragment newInstance(boolean cancelable) {
        BaseDialogFragment dialog = new BaseDialogFragment();
        // With false, the back key and taps outside do not close the dialog; only the buttons do.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    private BaseDialogFragment putText(String key, String text) {
        Bundle args = getArguments();
        // The Bundle is created on first use, so the setters may be called in any order. Texts put
        // in after the content view is created are not shown, because binding happens only there.
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putString(key, text);
        return this;
    }

    public BaseDialogFragment setTitle(String title) {
        return putText(KEY_TITLE, title);
    }

    public BaseDialogFragment setMessage(String message) {
        return putText(KEY_MESSAGE, message);
    }

    public BaseDialogFragment setPositiveText(String text) {
        return putText(KEY_POSITIVE, text);
    }

    public BaseDialogFragment setNegativeText(String text) {
        return putText(KEY_NEGATIVE, text);
    }

    public BaseDialogFragment setOnButtonClickListener(OnButtonClickListener listener) {
        positiveListener = listener;
        return this;
    }

    private void bindText(View root, int id, String key) {
        TextView view = root.findViewById(id);
        String text = getArguments() == null ? null : getArguments().getString(key);
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else if (id == R.id.dialog_title || id == R.id.dialog_message) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses override this to change the layout after the base binding has run.
     */
    protected View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_button, container, false);
        bindText(root, R.id.dialog_title, KEY_TITLE);
        bindText(root, R.id.dialog_message, KEY_MESSAGE);
        bindText(root, R.id.dialogPositive, KEY_POSITIVE);
        bindText(root, R.id.dialogNegative, KEY_NEGATIVE);
        root.findViewById(R.id.dialogPositive).setOnClickListener(this);
        root.findViewById(R.id.dialogNegative).setOnClickListener(this);
        return root;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateDialogView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the listener call, and clicks on any other view only dismiss.
        dismiss();
        if (v.getId() == R.id.dialogPositive) {
            if (positiveListener != null) {
                positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        } else if (v.getId() == R.id.dialogNegative) {
            if (negativeListener != null) {
                negativeListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        }
    }
}
