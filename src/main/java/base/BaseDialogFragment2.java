package base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;

/** Minimal stand-in until the dialog bases of issue 4 land: a layout dialog with its host activity. */
public abstract class BaseDialogFragment2 extends AppCompatDialogFragment {
    protected AppCompatActivity activity;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }
}
