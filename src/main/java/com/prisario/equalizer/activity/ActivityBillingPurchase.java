/*
 * Purchase screen that shows two plans, a lifetime product and a monthly subscription, and starts
 * billing for the chosen one. initViews tags each plan view with a product id by position, feeds
 * the cached info for both products through purchaseListener, asks BillingManager to refresh, and
 * keeps the listener subscribed until onDestroy. Each update is routed by flag: FLAG_AVAILABLE
 * redraws that product's plan card, and FLAG_PRICE recomputes the flipper page and the default
 * selection. The purchase button buys productIds at the selected index, so the tag order and the
 * productIds order must match.
 */
package com.prisario.equalizer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zenlelor.library.activity.base.BaseActivity;

import a6.BillingHelper;

import app.ids.AppResourceIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import util.TextViewStyler;

import t5.BillingManager;
import t5.ProductInfo;
import t5.PurchaseListener;

import app.theme.Theme;
import app.theme.ThemeManager;

import plan.PlanSelector;
import plan.SelectionListener;
import plan.ViewResolver;

import util.SystemUiUtils;
import util.IntentUtils;
import util.LogUtils;
import util.ViewUtils;

public class ActivityBillingPurchase extends BaseActivity {

    /**
     * Order matters here. Index 0 is tagged onto the first plan view and index 1 onto the second,
     * and planSelector's selected index picks the product to buy directly from this array.
     */
    private static final String[] productIds = {"equalizervirtualizer_lifetime_vip", "equalizervirtualizer_subs_month"};

    private ViewFlipper viewFlipper;
    private TextView restoreButton;
    private PlanSelector planSelector;
    private View progressView;

    private final ViewResolver billingListener = ViewUtils::resolveView;

    /**
     * A single stored instance is needed because the same reference is added to the observer in
     * initViews and removed in onDestroy; a fresh lambda would not be found on removal.
     */
    private final PurchaseListener purchaseListener = (flag, info) -> updatePurchase(flag, info);

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        viewFlipper = findViewById(ViewIds.purchaseFlipper);
        restoreButton = findViewById(ViewIds.purchase);
        restoreButton.setOnClickListener(clickListener);
        progressView = findViewById(ViewIds.purchaseProgress);

        planSelector = new PlanSelector(billingListener);
        planSelector.bindViews(findViewById(ViewIds.planContainer), ViewIds.planItemFirst, ViewIds.planItemSecond);
        // This assumes there are no more plan views than productIds entries, or the indexing
        // throws. With two views, the first gets the lifetime id and the second gets the monthly
        // id.
        for (int i = 0; i < planSelector.getViews().size(); i++) {
            planSelector.getViews().get(i).setTag(productIds[i]);
        }
        planSelector.setSelectionListener(selectionListener);

        findViewById(ViewIds.back).setOnClickListener(clickListener);

        TextView termsView = findViewById(ViewIds.terms);
        TextViewStyler.setUnderline(termsView, true);
        termsView.setOnClickListener(clickListener);

        TextView privacyView = findViewById(ViewIds.privacy);
        TextViewStyler.setUnderline(privacyView, true);
        privacyView.setOnClickListener(clickListener);

        // Both flags are passed, as the value 3, so each card and the page state are drawn from
        // what BillingManager already holds before any callback arrives. The listener is added
        // only after the refresh request.
        for (String productId : productIds) {
            purchaseListener.onPurchaseUpdate(FLAG_AVAILABLE | FLAG_PRICE,
                BillingManager.getInstance().getProductInfo(productId));
        }
        BillingManager.getInstance().refresh();
        BillingManager.getInstance().getObserver().add(purchaseListener);
    }

    /**
     * This always returns true. progressView is shown only when position 0, the lifetime plan, is
     * picked, and it is hidden for the second plan.
     */
    private final SelectionListener selectionListener = new SelectionListener() {
        @Override
        public boolean onSelected(View target, int position) {
            ViewUtils.setVisible(progressView, position == 0);
            return true;
        }
    };

    private static final int FLAG_AVAILABLE = 1;
    private static final int FLAG_PRICE = 2;

    /**
     * A linear search by tag. It returns null for an id with no bound view, and callers treat that
     * as nothing to update.
     */
    private View findPlanView(String productId) {
        for (View view : planSelector.getViews()) {
            if (productId.equals(view.getTag())) {
                return view;
            }
        }
        return null;
    }

    /**
     * When both flags are set, the card is redrawn before the page state is recomputed.
     */
    private void updatePurchase(int updateFlag, ProductInfo info) {
        if (SystemUiUtils.hasFlag(updateFlag, FLAG_AVAILABLE)) {
            bindPlanView(info);
        }
        if (SystemUiUtils.hasFlag(updateFlag, FLAG_PRICE)) {
            updateDisplayedPage(info);
        }
    }

    private final View.OnClickListener clickListener = v -> handleClick(v);

    /**
     * Dispatches on view id: back closes the screen, terms or privacy opens a policy document, and
     * the purchase view starts billing.
     */
    private void handleClick(View view) {
        int backId = ViewIds.back;
        int termsId = ViewIds.terms;
        int privacyId = ViewIds.privacy;
        if (view.getId() == backId) {
            onBackPressed();
            return;
        }
        if (view.getId() == termsId || view.getId() == privacyId) {
            int resId;
            String fileName;
            String cnFileName;
            String url;
            String cnUrl;
            // Each document is described by a local file name, a _cn file name, and a URL for each
            // of those. All four are handed to BillingHelper.openPolicy along with the string
            // resource.
            String BASE_URL = "https://legal.example/equalizer/";
            if (view.getId() == termsId) {
                resId = AppResourceIds.termsOfService;
                fileName = "Terms.html";
                cnFileName = "Terms_cn.html";
                url = BASE_URL + fileName;
                cnUrl = BASE_URL + cnFileName;
            } else {
                resId = AppResourceIds.privacyPolicy;
                fileName = "AppPrivacy.html";
                cnFileName = "AppPrivacy_cn.html";
                url = BASE_URL + fileName;
                cnUrl = BASE_URL + cnFileName;
            }
            BillingHelper.openPolicy(this, resId, fileName, cnFileName, url, cnUrl);
            return;
        }
        if (view.getId() == ViewIds.purchase) {
            int selected = planSelector.getSelectedIndex();
            // A value of -1 means no plan is selected. updateDisplayedPage sets this when the
            // first product is unavailable, and the click then does nothing.
            if (selected != -1) {
                BillingManager.getInstance().launchPurchase(this, productIds[selected]);
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityBillingPurchase.class);
        IntentUtils.startActivity(context, intent);
    }

    /**
     * Redraws one plan card from its ProductInfo and ignores info for a product id with no card.
     * The card is enabled only while the product is available.
     */
    private void bindPlanView(ProductInfo info) {
        View planView = findPlanView(info.getProductId());
        if (planView == null) {
            return;
        }
        boolean available = info.isAvailable();
        planView.setEnabled(available);
        View checkView = planView.findViewById(ViewIds.planCheck);
        TextView titleView = planView.findViewById(ViewIds.planTitle);
        ImageView labelView = planView.findViewById(ViewIds.planLabel);

        if ("equalizervirtualizer_subs_month".equals(info.getProductId())) {
            titleView.setText(AppResourceIds.subsMonthly);
        } else if ("equalizervirtualizer_lifetime_vip".equals(info.getProductId())) {
            titleView.setText(AppResourceIds.lifetimeVip);
            // Resource 0 clears the image, so the VIP badge appears only while the lifetime
            // product is available.
            labelView.setImageResource(available ? DrawableIds.vipLabel : 0);
        }

        ImageView iconView = planView.findViewById(ViewIds.planIcon);
        TextView priceView = planView.findViewById(ViewIds.planPrice);
        TextView periodView = planView.findViewById(ViewIds.planPeriod);
        ProgressBar progressView = planView.findViewById(ViewIds.planProgress);
        Drawable drawable = progressView.getIndeterminateDrawable();
        if (drawable != null) {
            drawable.setColorFilter(0xFF43B48B, PorterDuff.Mode.SRC_IN);
        }

        if (available) {
            checkView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            priceView.setText(info.getPrice());
            // The monthly card shows only the price. The lifetime card also puts
            // BillingHelper.formatPrice output in the period line.
            if ("equalizervirtualizer_subs_month".equals(info.getProductId())) {
                periodView.setVisibility(View.GONE);
            } else {
                periodView.setVisibility(View.VISIBLE);
                periodView.setText(BillingHelper.formatPrice(info, 2));
            }
        } else {
            checkView.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.VISIBLE);
            // Release builds blank the texts, hide the icon and title, and return early. As a
            // result the title stays hidden and the underline step below is skipped.
            if (!LogUtils.DEBUG) {
                priceView.setText("");
                periodView.setText("");
                iconView.setVisibility(View.INVISIBLE);
                titleView.setVisibility(View.INVISIBLE);
                return;
            }
            // Debug builds show sample prices while product details are missing
            priceView.setText("HK$128");
            periodView.setText("HK$128");
            iconView.setVisibility(View.VISIBLE);
        }
        // This is reached in the available path and in the debug fallback path.
        titleView.setVisibility(View.VISIBLE);


        TextViewStyler.setUnderline(periodView, true);
    }

    /**
     * Ignores its argument and reads both products from BillingManager instead. Page 1 is shown
     * once either product is purchased. Otherwise page 0 is shown, with the first product
     * preselected if it is available or no selection (-1) if not, and progressView is made
     * visible. If either plan view is missing, nothing changes.
     */
    private void updateDisplayedPage(ProductInfo info) {
        View lifetimeView = findPlanView("equalizervirtualizer_lifetime_vip");
        View monthView = findPlanView("equalizervirtualizer_subs_month");
        if (monthView == null || lifetimeView == null) {
            return;
        }
        ProductInfo monthInfo = BillingManager.getInstance().getProductInfo("equalizervirtualizer_subs_month");
        ProductInfo lifetimeInfo = BillingManager.getInstance().getProductInfo("equalizervirtualizer_lifetime_vip");
        boolean monthPurchased = monthInfo.isPurchased();
        boolean lifetimePurchased = lifetimeInfo.isPurchased();
        if (monthPurchased || lifetimePurchased) {
            viewFlipper.setDisplayedChild(1);
        } else {
            viewFlipper.setDisplayedChild(0);
            boolean firstAvailable = BillingManager.getInstance().getProductInfo(productIds[0]).isAvailable();
            planSelector.setSelectedIndex(firstAvailable ? 0 : -1);
            ViewUtils.setVisible(progressView, true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activityBillingPurchase;
    }

    @Override
    public void onThemeChanged(Theme theme) {
        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.applyRecursive(rootView, theme, createThemeCallback());
    }

    @Override
    protected boolean isTitleVisible() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener instance added in initViews so the billing singleton stops
        // calling back into this activity.
        BillingManager.getInstance().getObserver().remove(purchaseListener);
        super.onDestroy();
    }
}
