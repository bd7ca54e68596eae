/*
 * Shows a two-page guide for picking an effect style and keeps the page, the item flags and the
 * stored preference in step. initViews builds one item per style, marks the item whose id matches
 * the saved style as selected, sizes the pager and opens it on that page. When a page is selected,
 * selectEffect moves the selected flag to that page's item and updates the pages already on
 * screen, and then the page index is saved as the new style. Touches on the surrounding area are
 * passed to the pager, so swipes outside the cards still turn pages.
 */
package com.zenlelor.library.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.zenlelor.library.activity.base.BaseActivity;
import com.prisario.music.view.viewpager.PagerAdapter;
import com.prisario.music.view.viewpager.ViewPager;

import config.FeatureFlags;

import app.core.AppPreferences;

import image.IconUtil;

import manager.ToolbarUtil;

import java.util.ArrayList;
import java.util.List;

import model.EffectItem;

import app.ids.AppResourceIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.MiscIds;
import app.ids.ViewIds;

import transformer.DefaultPageTransformer;

import util.DensityUtils;
import util.ScreenUtil;
import util.ViewUtils;

public class ActivityEffectGuide extends BaseActivity implements View.OnClickListener,
    ViewPager.OnPageChangeListener {
    /**
     * Assigned in initViews. The touch-forwarding listener checks it for null before using it.
     */
    private ViewPager viewPager;
    /**
     * Holds the two-item list. onPageSelected reads its effects field by page position.
     */
    private EffectPagerAdapter pagerAdapter;

    @Override
    public void onClick(View view) {
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Changes only the pager's width. The height keeps whatever the layout gives it, and the
     * layout params must already be FrameLayout params for the cast to succeed.
     */
    private void updateGuideWidth(boolean isLandscape) {
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // Two thirds of the display's short side: its height in landscape and its width
        // otherwise; e.g. 1080 * 2 / 3 = 720 px. Multiplying before dividing keeps the integer
        // rounding to one step.
        layoutParams.width = (isLandscape
            ? ScreenUtil.getScreenHeight(this, false)
            : ScreenUtil.getScreenWidth(this)) * 2 / 3;
        viewPager.setLayoutParams(layoutParams);
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        Toolbar toolbar = contentView.findViewById(ViewIds.toolbar);
        
        toolbar.setNavigationIcon(DrawableIds.backIcon);
        toolbar.setTitle(AppResourceIds.effectGuideTitle);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.inflateMenu(MiscIds.toolbarMenu);
        toolbar.getMenu().findItem(ViewIds.toolbarMenuItem).setVisible(FeatureFlags.enabled);
        ToolbarUtil.applyTheme(toolbar);
        // The saved style is used both as the page to open and to decide which item starts
        // selected. A value other than 0 or 1 leaves both items unselected.
        int effectStyle = AppPreferences.getInstance().getEffectStyle();
        // Item ids 0 and 1 are added in page order, so a page position equals the style value that
        // onPageSelected stores.
        final List<EffectItem> effects = new ArrayList<>(2);
        effects.add(new EffectItem(0, DrawableIds.effectGuideFirst, effectStyle == 0));
        effects.add(new EffectItem(1, DrawableIds.effectGuideSecond, 1 == effectStyle));
        // The adapter is built before the pager is looked up, and the pager must be assigned
        // before updateGuideWidth reads its layout params.
        pagerAdapter = new EffectPagerAdapter(getLayoutInflater(), effects);
        viewPager = contentView.findViewById(ViewIds.viewPager);
        updateGuideWidth(ScreenUtil.isLandscape(this));
        viewPager.addOnPageChangeListener(this);
        viewPager.setPageTransformer(false, new DefaultPageTransformer());
        viewPager.setAdapter(pagerAdapter);
        // Opens the pager on the saved style's page, for example page 1 when the stored style is
        // 1.
        viewPager.setCurrentItem(effectStyle);
        // touches on the surrounding area are forwarded to the pager
        contentView.findViewById(ViewIds.touchArea).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false when there is no pager, so the touch is not consumed.
                return viewPager != null && viewPager.onTouchEvent(event);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activityEffectGuide;
    }

    /**
     * One holder per page. It keeps the item it was bound to, so selectEffect can compare items
     * and update this page's views without rebinding.
     */
    private class EffectViewHolder extends PagerAdapter.PagerViewHolder implements View.OnClickListener {
        EffectItem effect;
        ImageView iconView;
        View maskView;

        public EffectViewHolder(View view) {
            super(view);
            iconView = view.findViewById(ViewIds.guideIcon);
            maskView = view.findViewById(ViewIds.guideMask);
            iconView.setOnClickListener(this);
        }

        public void bind(EffectItem effect) {
            this.effect = effect;
            // The icon is set with 14 dp converted to pixels for the current density.
            IconUtil.setIcon(iconView, effect.iconResId, DensityUtils.dpToPx(ActivityEffectGuide.this, 14.0f));
            iconView.setSelected(effect.selected);
            // The mask covers every page except the selected one.
            ViewUtils.setVisible(maskView, !effect.selected);
        }

        @Override
        public void onClick(View v) {
        }
    }

    private class EffectPagerAdapter extends PagerAdapter {
        LayoutInflater inflater;
        List<EffectItem> effects;

        @Override
        public int getCount() {
            // The pager gets zero pages when the list is null.
            return effects != null ? effects.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * The holder's position is used directly as the index into effects.
         */
        @Override
        public void bindViewHolder(PagerAdapter.PagerViewHolder holder) {
            ((EffectViewHolder) holder).bind(effects.get(holder.getPosition()));
        }

        @Override
        public PagerAdapter.PagerViewHolder createViewHolder(int viewType) {
            // Inflated with no parent, so the item layout's root layout attributes are not applied
            // during inflation.
            return new EffectViewHolder(inflater.inflate(LayoutIds.itemEffectGuide, null));
        }

        /**
         * Returns at once if the item is already selected. Otherwise the first loop updates the
         * flags on the whole list, so pages bound later show the right state. The second loop
         * updates the views of the holders that already exist.
         */
        public void selectEffect(EffectItem effect) {
            if (!effect.selected) {
                // Exactly the items equal to the argument end up selected, and every other item is
                // cleared.
                for (EffectItem effectItem : pagerAdapter.effects) {
                    effectItem.selected = effectItem.equals(effect);
                }
                // Existing holders are updated in place, with the selected state on the icon and
                // the mask visibility, instead of being bound again.
                for (PagerAdapter.PagerViewHolder pagerViewHolder : getViewHolders()) {
                    EffectViewHolder effectViewHolder = (EffectViewHolder) pagerViewHolder;
                    boolean selected = effectViewHolder.effect.equals(effect);
                    effectViewHolder.effect.selected = selected;
                    effectViewHolder.iconView.setSelected(selected);
                    ViewUtils.setVisible(effectViewHolder.maskView, !selected);
                }
            }
        }

        public EffectPagerAdapter(LayoutInflater inflater, List<EffectItem> effects) {
            this.inflater = inflater;
            this.effects = effects;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position, boolean fromUser) {
        // Updates the views first, then saves the page position as the style. This works because
        // positions match item ids.
        pagerAdapter.selectEffect(pagerAdapter.effects.get(position));
        AppPreferences.getInstance().setEffectStyle(position);
    }
}
