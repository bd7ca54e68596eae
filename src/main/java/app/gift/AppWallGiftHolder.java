/*
 * Shows one GiftEntity, or the AnimParams defaults when none is set, in the icon, title, brand and
 * state-badge views found in an AppWallLayout, and opens the gift screen on request. The
 * constructor looks the views up once and then binds null, so the defaults show until setGift
 * passes an entity. Each bind step skips a view the layout lacks, so a layout may carry any subset
 * of the four views.
 */
package app.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisario.appwall.AppWallLayout;
import com.prisario.appwall.GiftEntity;
import com.prisario.appwall.display.GiftActivity;
import com.prisario.appwall.model.switcher.AnimParams;

import app.image.ImageLoader;
import app.support.GiftStateChecker;
import appwall.AppWallManager;
import adv.manager.DrawableIds;
import adv.manager.ViewIds;

public class AppWallGiftHolder {

    private AppWallLayout layout;
    private AnimParams animParams;

    private GiftEntity gift;
    private ImageView iconView;
    private TextView titleView;
    private TextView brandView;
    private ImageView stateIconView;

    public AppWallGiftHolder(AppWallLayout layout, AnimParams animParams) {
        this.layout = layout;
        this.animParams = animParams;
        bindViews();
        setGift(null);
    }

    private void bindViews() {
        iconView = layout.findViewById(ViewIds.icon);
        titleView = layout.findViewById(ViewIds.title);
        brandView = layout.findViewById(ViewIds.brand);
        stateIconView = layout.findViewById(ViewIds.stateIcon);
    }


    private void bindIcon() {
        if (iconView != null) {
            // With no gift a null URL is passed, together with the default icon from AnimParams.
            ImageLoader.loadImage(iconView, gift == null ? null : gift.getIconUrl(), animParams.getDefaultIcon());
        }
    }

    private void bindBrand() {
        if (brandView != null) {
            brandView.setText(gift == null ? animParams.getDefaultBrand() : gift.getBrand());
        }
    }

    private void bindTitle() {
        if (titleView != null) {
            titleView.setText(gift == null ? animParams.getDefaultTitle() : gift.getTitle());
        }
    }

    private void bindStateIcon() {
        if (stateIconView != null) {
            if (gift != null) {
                boolean[] states = GiftStateChecker.getStates(gift);
                // Only the first two flags are read: the success badge wins when both are set, and
                // the view is hidden when neither is or no gift is bound.
                if (states[0]) {
                    stateIconView.setImageResource(DrawableIds.successBadge);
                    stateIconView.setVisibility(View.VISIBLE);
                    return;
                } else if (states[1]) {
                    stateIconView.setImageResource(DrawableIds.claimBadge);
                    stateIconView.setVisibility(View.VISIBLE);
                    return;
                }
            }
            stateIconView.setVisibility(View.GONE);
        }
    }

    public GiftEntity getGift() {
        return gift;
    }

    public void openGift() {
        Context context = layout.getContext();
        GiftEntity gift = this.gift;
        // The gift activity opens even with no gift; showGift runs only when a gift is bound.
        GiftActivity.open(context, 0);
        if (gift == null) {
            return;
        }
        AppWallManager.getInstance().showGift(gift);
    }

    public void setGift(GiftEntity gift) {
        // Null always rebinds, which puts the defaults back. A non-null gift is compared by
        // reference, so passing the same instance again does not refresh the views even if its
        // fields changed.
        if (gift == null || this.gift != gift) {
            this.gift = gift;
            bindIcon();
            bindTitle();
            bindBrand();
            bindStateIcon();
        }
    }
}
