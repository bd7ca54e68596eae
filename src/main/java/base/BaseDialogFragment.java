package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The app's dialog base for dialogs that name their content hook onCreateDialogView. */
public abstract class BaseDialogFragment extends app.base.BaseDialogFragment {

    protected abstract View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateDialogView(inflater, container, savedInstanceState);
    }
}
