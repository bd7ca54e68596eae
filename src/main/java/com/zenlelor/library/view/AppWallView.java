/*
 * A clickable layout that opens the app wall through AppWallManager and copies the manager's count
 * into a child count view found after inflation. It refreshes on attach and observes the manager
 * only while attached.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.ids.ViewIds;

import appwall.AppWallManager;

import observable.DataObservable;

public class AppWallView extends RelativeLayout implements View.OnClickListener, DataObservable.DataObserver {
    private AppWallCountView countView;

    public AppWallView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        onDataChanged();
        AppWallManager.getInstance().addObserver(this);
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View view) {
        AppWallManager.getInstance().openAppWall(getContext());
    }

    @Override
    public void onDataChanged() {
        // countView is set in onFinishInflate, so updates are skipped until then or when no child
        // has that id.
        if (countView != null) {
            int count = AppWallManager.getInstance().getCount();
            if (count > 0) {
                countView.setText(String.valueOf(count));
                countView.setVisibility(View.VISIBLE);
            } else {
                // GONE, unlike the child's own INVISIBLE, also removes the badge from layout.
                countView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        AppWallManager.getInstance().removeObserver(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child is looked up here, not in the constructor, because children exist only once
        // inflation ends.
        countView = findViewById(ViewIds.app_wall_count);
    }
}
