package helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Gives a panel a drop shadow while the screen is in front and the panel is scrolled off its
 * first place, so it stands out over the edge light.
 */
public class ShadowHelper implements ViewTreeObserver.OnScrollChangedListener {
    private final View view;
    private final float elevation;

    public ShadowHelper(Activity activity, View view) {
        this.view = view;
        this.elevation = 4 * activity.getResources().getDisplayMetrics().density;
    }

    public void onResume() {
        view.getViewTreeObserver().addOnScrollChangedListener(this);
        onScrollChanged();
    }

    public void onPause() {
        view.getViewTreeObserver().removeOnScrollChangedListener(this);
        view.setElevation(0);
    }

    @Override
    public void onScrollChanged() {
        view.setElevation(view.getTop() < 0 ? elevation : 0);
    }
}
