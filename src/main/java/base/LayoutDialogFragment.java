package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

/** The app's dialog base for dialogs built from one layout, {@link #getLayoutId()}. */
public abstract class LayoutDialogFragment extends app.base.BaseDialogFragment {

    protected abstract int getLayoutId();

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /** The host activity's fragment manager, still usable after this dialog is dismissed. */
    protected FragmentManager getHostFragmentManager() {
        return activity.getSupportFragmentManager();
    }
}
