/*
 * Inflates one child view from the AnimParams layout into a parent ViewGroup, keeps its position,
 * and shows a GiftEntity or the AnimParams defaults in its icon, title, brand and state-badge
 * views. The constructor inflates and then binds null, so the defaults show first. setGift later
 * swaps the content, and handleClick turns a click-type bit mask into launching the gift, opening
 * the gift activity or calling showGift. Each holder adds its own child, so several holders on one
 * parent stack several children.
 */
package app.gift;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.action.GiftActionHelper;

import com.prisario.appwall.GiftEntity;
import com.prisario.appwall.display.GiftActivity;
import com.prisario.appwall.model.switcher.AnimParams;

import app.image.ImageLoader;
import app.support.DebugConfig;
import app.support.GiftStateChecker;
import appwall.AppWallManager;
import adv.manager.DrawableIds;
import adv.manager.ViewIds;

public class GiftChildHolder {

    private AnimParams animParams;
    private ViewGroup parent;

    private int childIndex;
    private View childView;

    private GiftEntity gift;
    private ImageView iconView;
    private TextView titleView;
    private TextView brandView;
    private ImageView stateIconView;

    public GiftChildHolder(ViewGroup parent, AnimParams animParams) {
        this.parent = parent;
        this.animParams = animParams;
        createChildView();
        setGift(null);
    }

    private void createChildView() {
        int layout = animParams.getLayoutId();
        // Inflating with parent as root attaches the layout as parent's last child, which is why
        // the child is then read at getChildCount() - 1.
        View.inflate(parent.getContext(), layout, parent);
        // childIndex is taken once here and stays as it is if the parent's children change later.
        childIndex = parent.getChildCount() - 1;
        childView = parent.getChildAt(childIndex);
        iconView = childView.findViewById(ViewIds.icon);
        titleView = childView.findViewById(ViewIds.title);
        brandView = childView.findViewById(ViewIds.brand);
        stateIconView = childView.findViewById(ViewIds.stateIcon);
        if (DebugConfig.isDebug()) {
            Log.e("AnimChildHolder", "createChildView:" + parent.getChildCount());
        }
    }


    private void bindIcon() {
        if (iconView != null) {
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
                // The success badge wins when both flags are set; the view is hidden when neither
                // is or no gift is bound.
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

    public void clearAnimation() {
        childView.clearAnimation();
    }

    public GiftEntity getGift() {
        return gift;
    }

    public int getChildIndex() {
        return childIndex;
    }

    /**
     * clickType is a bit mask, and its bits combine. Bit 1 records and launches the gift, bit 2
     * opens the gift activity, and bit 4 calls showGift; e.g. 5 launches and then shows the gift.
     * Bits 1 and 4 act only with a bound gift.
     */
    public void handleClick(int clickType) {
        Context context = parent.getContext();
        GiftEntity gift = this.gift;
        boolean handled = false;
        if ((clickType & 1) == 1 && gift != null) {
            AppWallManager.getInstance().getRecorder().record(gift, true);
            GiftActionHelper.launchGift(context, gift, null);
            handled = true;
        }
        // 打开礼包中心
        if ((clickType & 2) == 2) {
            GiftActivity.open(context, 0);
            handled = true;
        }
        if ((clickType & 4) == 4 && gift != null) {
            AppWallManager.getInstance().showGift(gift);
            handled = true;
        }
        // Fallback when no bit acted, e.g. clickType 0, or 1 with no gift bound.
        if (!handled) {
            GiftActivity.open(context, 0);
        }
    }

    public void setGift(GiftEntity gift) {
        if (DebugConfig.isDebug()) {
            Log.e("AnimChildHolder", "setGiftEntity:" + getChildIndex() + " title:" + (gift == null ? "null" : gift.getTitle()));
        }
        // Null always rebinds the defaults; the same non-null instance, compared by reference, is
        // skipped.
        if (gift == null || this.gift != gift) {
            this.gift = gift;
            bindIcon();
            bindTitle();
            bindBrand();
            bindStateIcon();
        }
    }
}
