/*
 * Screen that explains the month, year and lifetime plans as three expandable sections, and opens
 * ActivityBillingPurchase from either subscribe button. A ViewFlipper shows page 0 when
 * FeatureFlags.SUBSCRIPTION_ENABLED is true and page 1 otherwise; this is set in initViews and
 * again on each BillingStateEvent. Each section title's selected state drives its arrow icon
 * through a StateListDrawable. It also drives its description's visibility through
 * toggleDescription, which onClick calls after flipping that state.
 */
package com.prisario.equalizer.activity;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import com.zenlelor.library.activity.base.BaseActivity;

import res.DrawableLoader;

import app.ids.AppResourceIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import app.theme.ThemeManager;

import events.BillingStateEvent;

import bus.Subscribe;

import config.FeatureFlags;

import util.ColorStates;
import util.DensityUtils;
import util.DrawableUtil;
import util.IntentUtils;
import util.ViewUtils;

public class ActivitySubscriptionManager extends BaseActivity implements View.OnClickListener {

    private ViewFlipper stateFlipper;
    private View subscribeButton;
    private View subscribeButtonAlt;

    private TextView monthTitle;
    private TextView yearTitle;
    private TextView lifetimeTitle;

    private TextView monthDescription;
    private TextView yearDescription;
    private TextView lifetimeDescription;

    private void applyTextDrawables(TextView... views) {
        // Masking with 0x80FFFFFF keeps the RGB and only the top alpha bit. An opaque 0xFFFFFFFF
        // becomes 0x80FFFFFF, half alpha, while any alpha below 0x80 drops to fully transparent.
        int iconColor = ThemeManager.getInstance().getCurrentTheme().getOnBaseColor() & 0x80FFFFFF;
        boolean dark = IntentUtils.isNightMode(this);
        for (TextView view : views) {
            Drawable expand = DrawableLoader.load(view.getContext(), DrawableIds.arrowExpanded);
            Drawable collapse = DrawableLoader.load(view.getContext(), dark ? DrawableIds.arrowCollapsedNight : DrawableIds.arrowCollapsed);
            // A title is left without an arrow if either drawable fails to load.
            if (expand == null || collapse == null) {
                continue;
            }
            expand.setTint(iconColor);
            collapse.setTint(iconColor);
            StateListDrawable drawable = new StateListDrawable();
            // State entries are matched in the order they are added, so the selected arrow is
            // registered before the default one.
            drawable.addState(ColorStates.stateSelected, expand);
            drawable.addState(ColorStates.stateDefault, collapse);
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    /**
     * Reads the title's current selected state rather than changing it. The description is visible
     * only while its title is not selected.
     */
    private void toggleDescription(TextView title, TextView description) {
        boolean expand = !title.isSelected();
        ViewUtils.setVisible(description, expand);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        Toolbar toolbar = rootView.findViewById(ViewIds.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        stateFlipper = rootView.findViewById(ViewIds.stateFlipper);
        stateFlipper.setDisplayedChild(FeatureFlags.SUBSCRIPTION_ENABLED ? 0 : 1);

        subscribeButton = rootView.findViewById(ViewIds.subscribe);
        subscribeButton.setOnClickListener(this);
        subscribeButtonAlt = rootView.findViewById(ViewIds.subscribeAlt);
        subscribeButtonAlt.setOnClickListener(this);
        // Only the primary button gets this rounded base-colour selector, with 4dp corners and
        // 0x26FFFFFF as its second colour.
        ViewUtils.setBackground(subscribeButton, DrawableUtil.createRoundedSelector(ThemeManager.getInstance().getCurrentTheme().getBaseColor(), 0x26FFFFFF, DensityUtils.dpToPx(this, 4.0F)));

        this.monthTitle = rootView.findViewById(ViewIds.monthTitle);
        this.yearTitle = rootView.findViewById(ViewIds.yearTitle);
        this.lifetimeTitle = rootView.findViewById(ViewIds.lifetimeTitle);
        applyTextDrawables(monthTitle, yearTitle, lifetimeTitle);

        this.monthDescription = rootView.findViewById(ViewIds.monthDescription);
        this.yearDescription = rootView.findViewById(ViewIds.yearDescription);
        this.lifetimeDescription = rootView.findViewById(ViewIds.lifetimeDescription);

        // The year text is HTML, and LinkMovementMethod is needed for its links to respond to
        // taps.
        yearDescription.setText(Html.fromHtml(getResources().getString(AppResourceIds.yearDescription)));
        yearDescription.setMovementMethod(LinkMovementMethod.getInstance());

        lifetimeDescription.setText(getString(AppResourceIds.lifetimeDescription, FeatureFlags.getDeviceInfo()));

        // With the month title selected first, the three calls below hide the month description
        // and show the year and lifetime ones.
        monthTitle.setSelected(true);

        toggleDescription(monthTitle, monthDescription);
        toggleDescription(yearTitle, yearDescription);
        toggleDescription(lifetimeTitle, lifetimeDescription);

        monthTitle.setOnClickListener(this);
        yearTitle.setOnClickListener(this);
        lifetimeTitle.setOnClickListener(this);

    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activitySubscriptionManager;
    }

    @Subscribe
    public void onBillingStateChanged(BillingStateEvent event) {
        // Events can arrive before initViews has set the flipper, and they are ignored until then.
        if (stateFlipper == null) {
            return;
        }
        stateFlipper.setDisplayedChild(FeatureFlags.SUBSCRIPTION_ENABLED ? 0 : 1);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. A title click flips that title's selection, which swaps
        // its arrow, and toggleDescription then updates the description's visibility.
        if (v == monthTitle) {
            monthTitle.setSelected(!monthTitle.isSelected());
            toggleDescription(monthTitle, monthDescription);
        } else if (v == yearTitle) {
            yearTitle.setSelected(!yearTitle.isSelected());
            toggleDescription(yearTitle, yearDescription);
        } else if (v == lifetimeTitle) {
            lifetimeTitle.setSelected(!lifetimeTitle.isSelected());
            toggleDescription(lifetimeTitle, lifetimeDescription);
        } else if (v == subscribeButton || v == subscribeButtonAlt) {
            ActivityBillingPurchase.start(this);
        }

    }
}
