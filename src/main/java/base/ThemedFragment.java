package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenlelor.library.activity.base.BaseActivity;

import app.mainthread.MainThreadDispatcher;
import app.theme.Theme;
import app.theme.ThemeManager;

/**
 * Base of the screens' fragments: inflates {@link #getLayoutRes()}, hands the view to
 * {@link #onViewCreated(View, LayoutInflater, Bundle)}, and keeps the fragment on the event bus
 * and on the theme listeners while its view lives.
 */
public abstract class ThemedFragment extends Fragment implements ThemeManager.ThemeListener {

    protected BaseActivity activity;
    protected View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    protected abstract int getLayoutRes();

    protected abstract void onViewCreated(View view, LayoutInflater inflater, Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), container, false);
        onViewCreated(rootView, inflater, savedInstanceState);
        MainThreadDispatcher.getInstance().register(this);
        ThemeManager.getInstance().addListener(this);
        onThemeChanged(ThemeManager.getInstance().getCurrentTheme());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        MainThreadDispatcher.getInstance().unregister(this);
        ThemeManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    /** Restyles the fragment's views by their tags. */
    @Override
    public void onThemeChanged(Theme theme) {
        if (rootView != null) {
            ThemeManager.getInstance().applyRecursive(rootView, theme, null);
        }
    }
}
