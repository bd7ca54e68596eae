package com.zenlelor.library.activity.base;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.mainthread.MainThreadDispatcher;
import app.theme.Theme;
import app.theme.ThemeManager;
import common.app.base.skin.event.ThemeChangeEvent;
import localization.LocaleManager;

/**
 * Base of every screen: inflates {@link #getLayoutResId()} into {@link #rootView}, hands it to
 * {@link #initViews}, keeps the screen on the event bus and on the theme listeners while it lives,
 * and turns permission results into {@link #onPermissionGranted}/{@link #onPermissionDenied}.
 */
public abstract class BaseActivity extends AppCompatActivity implements ThemeManager.ThemeListener {

    protected View rootView;
    /** The orientation the layout was chosen for. */
    protected boolean landscape;
    private boolean running;
    private final List<Runnable> pendingTasks = new ArrayList<>();
    /** The saved language this screen was built in. */
    private Locale builtLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleManager.refreshLocale(this);
        builtLocale = LocaleManager.getCurrentLocale();
        if (onPreInit(savedInstanceState)) {
            finish();
            return;
        }
        if (isEdgeToEdge()) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        }
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        rootView = getLayoutInflater().inflate(getLayoutResId(), null);
        setContentView(rootView);
        if (getSupportActionBar() != null && !isTitleVisible()) {
            getSupportActionBar().hide();
        }
        initViews(rootView, savedInstanceState);
        MainThreadDispatcher.getInstance().register(this);
        ThemeManager.getInstance().addListener(this);
        onThemeChanged(ThemeManager.getInstance().getCurrentTheme());
    }

    @Override
    protected void onDestroy() {
        MainThreadDispatcher.getInstance().unregister(this);
        ThemeManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        running = true;
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** A language picked on a screen above this one shows here too once the user comes back. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (!Objects.equals(builtLocale, LocaleManager.getCurrentLocale())) {
            recreate();
        }
    }

    /** Runs the task now, or, with whenResumed while the screen is in the background, on its next resume. */
    protected void postTask(Runnable task, boolean whenResumed) {
        if (whenResumed && !running) {
            pendingTasks.add(task);
        } else {
            task.run();
        }
    }

    /** Told when the theme changes in a way that needs the layout built again. */
    protected void onThemeChanged(boolean reloading) {
    }

    @Override
    protected void onPause() {
        running = false;
        super.onPause();
    }

    protected abstract int getLayoutResId();

    protected abstract void initViews(View view, Bundle savedInstanceState);

    /** Runs before the layout is set; true stops the start and closes the screen. */
    protected boolean onPreInit(Bundle savedInstanceState) {
        return false;
    }

    /** Restyles the screen's views by their tags and colours the system bars. */
    @Override
    public void onThemeChanged(Theme theme) {
        if (rootView != null) {
            ThemeManager.getInstance().applyRecursive(rootView, theme, createThemeCallback());
        }
        getWindow().setStatusBarColor(theme.getStatusBarColor());
        getWindow().setNavigationBarColor(getNavigationBarColor(theme));
    }

    /** The older screens' hook for a colour-theme change (ColorThemeManager posts the event). */
    public void onThemeChange(ThemeChangeEvent event) {
    }

    /** Styles the views whose tags ThemeManager does not know; none by default. */
    protected ThemeManager.CustomViewStyler createThemeCallback() {
        return null;
    }

    protected int getNavigationBarColor(Theme theme) {
        return theme.getStatusBarColor();
    }

    /** Content drawn behind the system bars. */
    public boolean isEdgeToEdge() {
        return false;
    }

    public boolean isFullScreen() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** The window's own title bar, where the window theme has one. */
    protected boolean isTitleVisible() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean hasPlayBar() {
        return true;
    }

    /** Shows the play state on the screen's play-state view, where it has a play bar. */
    public void updatePlayState(boolean playing) {
        if (hasPlayBar() && rootView != null) {
            View playStateView = rootView.findViewWithTag("playStateView");
            if (playStateView != null) {
                playStateView.setSelected(playing);
            }
        }
    }

    /** True while the screen is in the foreground. */
    public boolean isRunning() {
        return running;
    }

    public FragmentManager getActivityFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // An interrupted request comes back with no results and counts as denied.
        if (denied.isEmpty() && !granted.isEmpty()) {
            onPermissionGranted(requestCode, granted);
        } else {
            onPermissionDenied(requestCode, denied);
        }
    }

    public void onPermissionGranted(int requestCode, List<String> permissions) {
    }

    public void onPermissionDenied(int requestCode, List<String> permissions) {
    }
}
