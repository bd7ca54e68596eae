/*
 * Shows a grid of ten theme previews, marks the current theme with a colored corner badge and
 * border, and applies a theme when its card is tapped. onViewCreated sets up the grid and adapter,
 * then loadThemes builds the list on a background thread and hands it to the adapter on the UI
 * thread before scrolling to the selected theme. A tap stores the theme name through ThemeManager,
 * refreshes and reapplies effects, and rebinds every card so the highlight moves. A configuration
 * change rebuilds the grid with a span count for the new orientation.
 */
package dordavo.ui;

import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemAdapter;
import recycler.SpacingItemDecoration;
import app.core.MusicPlayerUtils;
import executor.BackgroundExecutor;
import effect.EffectManager;
import base.ThemedFragment;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.model.ThemeItem;
import app.theme.Theme;
import app.theme.ThemeManager;
import util.DensityUtils;
import util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ThemeFragment extends ThemedFragment {
    private RecyclerView recyclerView;
    private RecyclerView.ItemDecoration spacingDecoration;
    /**
     * Raw list of ThemeItem, replaced on each loadThemes and passed to the adapter by setThemes.
     */
    private List themes;
    private ThemeAdapter themeAdapter;
    private GridLayoutManager gridLayoutManager;

    /**
     * Keeps its own list reference, which is null until setThemes, so getCount reports 0 before
     * loading finishes.
     */
    private class ThemeAdapter extends ItemAdapter {
        private final LayoutInflater inflater;
        private List themes;

        public ThemeAdapter(LayoutInflater layoutInflater) {
            this.inflater = layoutInflater;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public int getCount() {
            return themes != null ? themes.size() : 0;
        }

        @Override
        public void bindHolder(ItemAdapter.ItemHolder holder, int position) {
            ((ThemeViewHolder) holder).bind((ThemeItem) themes.get(position));
        }

        @Override
        public ThemeViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ThemeViewHolder(inflater.inflate(LayoutIds.itemTheme, parent, false));
        }

        public void setThemes(List list) {
            themes = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // All cards share the single view type 2.
            return 2;
        }
    }

    private class ThemeViewHolder extends ItemAdapter.ItemHolder implements View.OnClickListener {
        ImageView checkMark;
        private View frame;
        ThemeItem themeItem;
        ImageView themeImage;

        public ThemeViewHolder(View view) {
            super(view);
            themeImage = view.findViewById(ViewIds.themeImage);
            checkMark = view.findViewById(ViewIds.themeCheck);
            frame = view.findViewById(ViewIds.themeFrame);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The fragment's themeAdapter is rebound in full, so every card's bind compares
            // against the new current theme and only one shows the check mark.
            ThemeManager.getInstance().setThemeName(themeItem.getName());
            EffectManager.getInstance().refresh();
            EffectManager.getInstance().applyEffects(true, true, false);
            themeAdapter.notifyDataSetChanged();
        }

        /**
         * The item is stored for onClick. A card counts as selected when the current theme's id
         * equals the item's name.
         */
        void bind(ThemeItem themeItem) {
            this.themeItem = themeItem;
            themeImage.setImageResource(themeItem.getPreviewRes());
            // Both the frame and the badge use a 16 dp corner radius.
            int radius = DensityUtils.dpToPx(activity, 16.0f);
            GradientDrawable frameDrawable = new GradientDrawable();
            float cornerRadius = radius;
            frameDrawable.setCornerRadius(cornerRadius);
            Theme currentTheme = ThemeManager.getInstance().getCurrentTheme();
            if (currentTheme.getId().equals(themeItem.getName())) {
                GradientDrawable badgeDrawable = new GradientDrawable();
                // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left,
                // so only the top-left and bottom-right corners of the badge are rounded.
                badgeDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, 0.0f, 0.0f, cornerRadius, cornerRadius, 0.0f, 0.0f});
                badgeDrawable.setColor(currentTheme.getBaseColor());
                checkMark.setVisibility(View.VISIBLE);
                checkMark.setBackground(badgeDrawable);
                // The selected card gets a 3 dp border in the theme's base color, matching its
                // badge.
                frameDrawable.setStroke(DensityUtils.dpToPx(activity, 3.0f), currentTheme.getBaseColor());
            } else {
                checkMark.setVisibility(View.GONE);
                // Translucent white border for themes that are not selected
                frameDrawable.setStroke(DensityUtils.dpToPx(activity, 3.0f), 654311423);
            }
            frame.setBackground(frameDrawable);
        }
    }

    private void loadThemes() {
        BackgroundExecutor.execute(new Runnable() {
            public void run() {
                // Built off the UI thread; the adapter receives the list only inside
                // runOnUiThread.
                themes = new ArrayList(10);
                themes.add(new ThemeItem("theme_01", DrawableIds.themePreview01));
                themes.add(new ThemeItem("theme_02", DrawableIds.themePreview02));
                themes.add(new ThemeItem("theme_03", DrawableIds.themePreview03));
                themes.add(new ThemeItem("theme_04", DrawableIds.themePreview04));
                themes.add(new ThemeItem("theme_05", DrawableIds.themePreview05));
                themes.add(new ThemeItem("theme_06", DrawableIds.themePreview06));
                themes.add(new ThemeItem("theme_07", DrawableIds.themePreview07));
                themes.add(new ThemeItem("theme_08", DrawableIds.themePreview08));
                themes.add(new ThemeItem("theme_09", DrawableIds.themePreview09));
                themes.add(new ThemeItem("theme_10", DrawableIds.themePreview10));
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        themeAdapter.setThemes(themes);
                        // Runs after setThemes, so the layout manager already knows the item count
                        // when it scrolls.
                        scrollToSelectedTheme();
                    }
                });
            }
        });
    }

    /**
     * Linear search over the loaded list. If no name matches the current theme id, nothing
     * scrolls.
     */
    private void scrollToSelectedTheme() {
        for (int position = 0; position < themes.size(); position++) {
            if (ThemeManager.getInstance().getCurrentTheme().getId().equals(((ThemeItem) themes.get(position)).getName())) {
                gridLayoutManager.scrollToPosition(position);
                return;
            }
        }
    }

    /**
     * Can run more than once, from onViewCreated and from each configuration change. The old
     * decoration is removed first so spacing does not stack. The padding is in raw pixels, while
     * the spacing is in dp.
     */
    private void setupGrid(boolean landscape) {
        recyclerView.setPadding(4, 4, 4, 4);
        if (spacingDecoration != null) {
            recyclerView.removeItemDecoration(spacingDecoration);
        }
        spacingDecoration = new SpacingItemDecoration(DensityUtils.dpToPx(activity, 8.0f));
        recyclerView.addItemDecoration(spacingDecoration);
        // Three columns only for a large screen in landscape. An arc device overrides this: three
        // in landscape and two in portrait whatever its size. Example: a large screen in portrait
        // gets two.
        int spanCount = MusicPlayerUtils.isLargeScreen(activity) && landscape ? 3 : 2;
        if (MusicPlayerUtils.isArcDevice(activity)) {
            spanCount = landscape ? 3 : 2;
        }
        // Replaces the field that scrollToSelectedTheme uses, so later scrolls act on the current
        // grid.
        this.gridLayoutManager = new GridLayoutManager(activity, spanCount);
        recyclerView.setLayoutManager(this.gridLayoutManager);
    }

    @Override
    protected int getLayoutRes() {
        return LayoutIds.fragmentTheme;
    }

    @Override
    protected void onViewCreated(View view, LayoutInflater layoutInflater, Bundle bundle) {
        recyclerView = view.findViewById(ViewIds.themeRecycler);
        setupGrid(ScreenUtil.isLandscape(activity));
        // The grid and adapter are set before loadThemes, whose UI-thread step uses both.
        themeAdapter = new ThemeAdapter(getLayoutInflater());
        recyclerView.setAdapter(themeAdapter);
        loadThemes();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        setupGrid(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }
}
