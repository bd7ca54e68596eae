/*
 * Base dialog that styles itself with the current theme and sizes its window. The host activity is
 * cached in onAttach, and the subclass builds the content. Once the view exists, the dialog joins
 * ThemeManager's listeners and applies the current theme at once; it leaves them in onDestroyView.
 * onStart gives the window its background and width each time the dialog becomes visible.
 */
package app.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.prisario.base.activity.BDialogFragment;

import app.theme.Theme;
import app.theme.ThemeManager;

/**
 * Base of the app's dialogs: the content comes from {@link #onCreateContentView}, the window gets
 * {@link #createBackgroundDrawable()}, and the views follow the theme while the dialog shows.
 */
public abstract class BaseDialogFragment extends BDialogFragment implements ThemeManager.ThemeListener {

    protected FragmentActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity for this cast to succeed; createBackgroundDrawable
        // relies on this field.
        activity = (FragmentActivity) context;
    }

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ThemeManager.getInstance().addListener(this);
        onThemeChanged(ThemeManager.getInstance().getCurrentTheme());
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(createBackgroundDrawable());
            // This is 85 % of the screen width: a 1080 px wide screen gives 1080 * 17 / 20 = 918
            // px, and the height wraps the content.
            int width = getResources().getDisplayMetrics().widthPixels * 17 / 20;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the view goes, so theme changes do not reach a dialog
        // that has no views.
        ThemeManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    protected Drawable createBackgroundDrawable() {
        return ThemeManager.getInstance().getDialogBackground(activity);
    }

    /** Restyles the dialog's views by their tags and its window background. */
    @Override
    public void onThemeChanged(Theme theme) {
        if (getView() != null) {
            ThemeManager.getInstance().applyRecursive(getView(), theme, null);
        }
        Window window = getDialog() == null ? null : getDialog().getWindow();
        // The window background is skipped until the dialog is resumed, because onStart sets it.
        // The first call, from onViewCreated, therefore only restyles the views.
        if (window != null && isResumed()) {
            window.setBackgroundDrawable(createBackgroundDrawable());
        }
    }
}
