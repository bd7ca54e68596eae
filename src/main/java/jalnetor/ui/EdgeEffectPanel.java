/*
 * Builds and runs the edge-effect settings panel: a decoration picker grid with category tabs, run
 * mode, run speed, rotation orientation and a custom-edge checkbox. Each user change is written to
 * AppPreferences or ShapeStore, pushed to the activity's preview view, and broadcast through
 * EdgeLightNotifier. The grid and the tab strip follow each other: scrolling the grid selects the
 * tab of the first visible item, and picking a tab scrolls the grid to that category's first item.
 * The ignoreTabEvent and ignoreScroll flags stop a change made in code on one side from echoing
 * back to the other. At construction the saved decoration id is looked up on a background thread
 * and applied on the UI thread.
 */
package jalnetor.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import edge.EdgeLightNotifier;
import edge.EdgeManager;

import com.zenlelor.library.activity.ActivityDordaVo;
import com.zenlelor.library.activity.edge.RunModeItemView;
import com.zenlelor.library.activity.model.edge.ShapeTuneItemView;
import com.zenlelor.library.view.CustomGridLayoutManager;
import com.zenlelor.library.view.EdgeColorGroup;
import com.zenlelor.library.view.EqualizerSingleIdGroup;
import com.google.android.material.tabs.TabLayout;

import shape.ShapeConfig;
import shape.ShapeStore;

import app.core.AppPreferences;
import app.core.MusicPlayerUtils;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.theme.Theme;
import app.theme.ThemeManager;

import executor.BackgroundExecutor;
import res.DrawableLoader;

import recycler.SpacingItemDecoration;

import adapter.DecorateAdapter;
import data.DecorateRepository;
import drawable.DecorateDrawable;
import model.DecorateInfo;

import util.DensityUtils;
import util.DrawableUtil;
import util.IntentUtils;
import util.ViewUtils;

public class EdgeEffectPanel implements ShapeTuneItemView.OnSeekPercentChangedListener, DecorateAdapter.OnDecorateSelectedListener, View.OnClickListener,
        EqualizerSingleIdGroup.OnSingleSelectListener, TabLayout.OnTabSelectedListener {
    private final ActivityDordaVo activity;
    private final View rootView;
    /**
     * Comes from the preview view when it has one, else from ShapeStore; refresh and
     * onRunModeSelected replace it with the view's current shape object.
     */
    private ShapeConfig shape;

    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private DecorateAdapter adapter;
    private final CustomGridLayoutManager gridLayoutManager;

    private View horizontalButton;
    private View verticalButton;

    private EqualizerSingleIdGroup runModeGroup;
    private ShapeTuneItemView speedItem;
    private EdgeColorGroup colorGroup;
    private CheckBox checkBox;

    /**
     * Set just before a tab is selected in code, so the next onTabSelected call clears it and
     * returns instead of scrolling the grid to the category start.
     */
    private boolean ignoreTabEvent = false;
    /**
     * Set after a tab-driven scroll, so exactly one following onScrolled callback is swallowed
     * instead of choosing a tab from the first visible item.
     */
    private boolean ignoreScroll = false;
    /**
     * Category index last synced between grid and tabs; starting at -1 means the first scroll sync
     * always selects a tab.
     */
    private int lastTabIndex = -1;
    /**
     * Cleared by the first onDecorateSelected call, which normally comes from the startup
     * decoration load.
     */
    private boolean firstSelection = true;

    public EdgeEffectPanel(ActivityDordaVo activity) {
        this.activity = activity;

        // The preview view's shape wins; the stored shape is used when there is no view or the
        // view holds no shape.
        if (activity.getDordaVoView() != null) {
            shape = activity.getDordaVoView().getShape();
        }
        if (shape == null) {
            shape = ShapeStore.loadShape();
        }

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // The throwaway FrameLayout only lets the inflater build layout params; with attachToRoot
        // false the panel stays detached until the host adds getView().
        rootView = layoutInflater.inflate(LayoutIds.edgeEffectPanel, new FrameLayout(activity), false);

        tabLayout = rootView.findViewById(ViewIds.decorateTabLayout);
        // One tab per category title, in order, so a tab position doubles as the category index
        // returned by DecorateInfo.getCategory and used with getCategoryStartPositions.
        for (String title : DecorateRepository.getCategoryTitles(activity)) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(title);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(this);

        // Sign passed to canScrollHorizontally below: in a right-to-left layout the far end of the
        // list lies toward negative x, so -1 asks whether it can still scroll toward the end.
        int direction = IntentUtils.isRtl(activity) ? -1 : 1;
        int padding = DensityUtils.dpToPx(activity, 8.0f);

        adapter = new DecorateAdapter(layoutInflater, DecorateRepository.getAllDecorates());
        adapter.setOnDecorateSelectedListener(this);

        recyclerView = rootView.findViewById(ViewIds.decorateRecyclerView);
        // Horizontal grid with 3 rows; the same 8dp value serves as item spacing and as list
        // padding.
        gridLayoutManager = new CustomGridLayoutManager(activity, 3, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(padding));
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Consumes the single scroll callback caused by onTabSelected so the tab the user
                // picked is not replaced.
                if (ignoreScroll) {
                    ignoreScroll = false;
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a LinearLayoutManager-based manager offers findFirstVisibleItemPosition;
                // with any other manager the tabs are not synced.
                if (layoutManager instanceof LinearLayoutManager) {
                    int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (first == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The first visible item's category becomes the candidate tab.
                    int index = adapter.getItem(first).getCategory();

                    // at the end of the list the last tab cannot scroll to the start, select it directly
                    int count = tabLayout.getTabCount();
                    // Example with 5 tabs: the first visible item is in category 3 and the grid
                    // cannot scroll further toward its end, so index becomes 4.
                    if (index == count - 2 && !recyclerView.canScrollHorizontally(direction)) {
                        index = count - 1;
                    }

                    // The tab is selected only when the index changes, with ignoreTabEvent set so
                    // onTabSelected does not jump the grid to the category start during the user's
                    // drag.
                    if (lastTabIndex != index) {
                        ignoreTabEvent = true;
                        lastTabIndex = index;
                        tabLayout.getTabAt(index).select();
                    }
                    // The indicator is repositioned on every scroll, even when the selected tab
                    // stays the same.
                    tabLayout.setScrollPosition(index, 0, true);
                }
            }
        });

        horizontalButton = rootView.findViewById(ViewIds.horizontalButton);
        verticalButton = rootView.findViewById(ViewIds.verticalButton);
        horizontalButton.setOnClickListener(this);
        verticalButton.setOnClickListener(this);
        setOrientationSelected(AppPreferences.getInstance().isRotateOrientation());

        runModeGroup = rootView.findViewById(ViewIds.runModeGroup);
        // Run mode falls back to 0 only if no shape could be obtained.
        runModeGroup.setSelectId(shape != null ? shape.getRunMode() : 0);
        runModeGroup.setOnSingleSelectListener(this);

        speedItem = rootView.findViewById(ViewIds.runSpeedItem);
        speedItem.setProgress(AppPreferences.getInstance().getRunSpeed());
        speedItem.setOnSeekPercentChangedListener(this);

        colorGroup = rootView.findViewById(ViewIds.edgeColorGroup);

        checkBox = rootView.findViewById(ViewIds.customEdgeCheckBox);
        // The checkbox works one way: checking it turns off the preset edge and refreshes
        // EdgeManager; an uncheck is undone at once, so only refreshCheckBox can clear it from the
        // preference.
        checkBox.setOnClickListener((v) -> {
            if (checkBox.isChecked()) {
                AppPreferences.getInstance().setUsePresetEdge(false);
                EdgeManager.getInstance().refresh();
            } else {
                checkBox.setChecked(true);
            }
        });
        checkBox.setChecked(!AppPreferences.getInstance().isUsePresetEdge());

        // Default 1001 is the id onDecorateSelected treats as no decoration; the lookup runs off
        // the UI thread.
        int borderId = AppPreferences.getInstance().getInt("border_style_id", 1001);
        BackgroundExecutor.execute(() -> loadDecorate(borderId));
    }

    /**
     * Must run on the UI thread: it scrolls the grid to the item's adapter position, then applies
     * the item as if it had been picked, which saves its id and syncs the tabs.
     */
    private void scrollToItem(DecorateInfo item) {
        int position = adapter.getPosition(item);
        recyclerView.scrollToPosition(position);
        onDecorateSelected(item);
    }

    /**
     * Runs on the background thread; an id not found falls back to the repository default, and the
     * result is posted to the UI thread only while the activity is not destroyed.
     */
    private void loadDecorate(int id) {
        DecorateInfo decorateInfo = DecorateRepository.findById(id);
        if (decorateInfo == null) {
            decorateInfo = DecorateRepository.getDefaultDecorate();
        }

        if (activity != null && !activity.isDestroyed()) {
            DecorateInfo finalDecorateInfo = decorateInfo;
            activity.runOnUiThread(() -> scrollToItem(finalDecorateInfo));
        }
    }

    /**
     * Button, icon and text of both sides always change together, leaving exactly one orientation
     * shown as selected.
     */
    private void setOrientationSelected(boolean horizontal) {
        if (horizontal) {
            horizontalButton.setSelected(true);
            rootView.findViewById(ViewIds.horizontalIcon).setSelected(true);
            rootView.findViewById(ViewIds.horizontalText).setSelected(true);

            verticalButton.setSelected(false);
            rootView.findViewById(ViewIds.verticalIcon).setSelected(false);
            rootView.findViewById(ViewIds.verticalText).setSelected(false);
        } else {
            horizontalButton.setSelected(false);
            rootView.findViewById(ViewIds.horizontalIcon).setSelected(false);
            rootView.findViewById(ViewIds.horizontalText).setSelected(false);

            verticalButton.setSelected(true);
            rootView.findViewById(ViewIds.verticalIcon).setSelected(true);
            rootView.findViewById(ViewIds.verticalText).setSelected(true);
        }
    }

    @Override
    public void onRunModeSelected(View view, int position) {
        // Only RunModeItemView children carry a mode; the view's label is the run mode value,
        // which is saved with the shape, pushed to the view and broadcast.
        if (view instanceof RunModeItemView) {
            // the shape panel may have put another shape object in place meanwhile
            shape = activity.getDordaVoView().getShape();
            int runMode = ((RunModeItemView) view).getLabel();
            shape.setRunMode(runMode);
            ShapeStore.saveShape(shape);
            activity.getDordaVoView().setRunMode(runMode);
            EdgeLightNotifier.getInstance().notifyRunModeChanged(runMode);
        }
    }

    @Override
    public void onDecorateSelected(DecorateInfo decorateInfo) {
        AppPreferences.getInstance().putInt("border_style_id", decorateInfo == null ? 1001 : decorateInfo.getId());
        if (decorateInfo == null || decorateInfo.getId() == 1001) {
            activity.getDordaVoView().setDecorateDrawable(null);
            EdgeLightNotifier.getInstance().notifyDecorateDrawableChanged(null);
        } else {
            Drawable drawable = DrawableLoader.load(activity, decorateInfo.getDrawableId());
            DecorateDrawable decorateDrawable = new DecorateDrawable();
            decorateDrawable.setDrawable(drawable);
            activity.getDordaVoView().setDecorateDrawable(decorateDrawable);
            EdgeLightNotifier.getInstance().notifyDecorateDrawableChanged(decorateDrawable);

            // Selecting with ignoreTabEvent set keeps onTabSelected from scrolling the grid away
            // from the chosen item to its category start.
            if (decorateInfo.getCategory() != tabLayout.getSelectedTabPosition()) {
                ignoreTabEvent = true;
                tabLayout.getTabAt(decorateInfo.getCategory()).select();
                lastTabIndex = tabLayout.getSelectedTabPosition();
            }
            tabLayout.setScrollPosition(decorateInfo.getCategory(), 0, true);
        }

        // TabLayout reports selecting the already-selected tab as a reselect, so when tab 0 is
        // still selected after the first decoration, onTabSelected is called by hand to scroll the
        // grid to category 0's start and record lastTabIndex.
        if (firstSelection) {
            firstSelection = false;
            if (tabLayout.getSelectedTabPosition() == 0) {
                onTabSelected(tabLayout.getTabAt(0));
            }
        }
    }

    @Override
    public void onTrackingChanged(View view, boolean tracking) {
        // Forwards seek-bar drag start and end to the activity.
        activity.onTuneTrackingChanged(tracking);
    }

    @Override
    public boolean onGroupSelect(EqualizerSingleIdGroup group, int id) {
        return false;
    }

    @Override
    public void onProgressChanged(View view, float speed) {
        // Only the speed item is handled; the speed is saved to preferences, pushed to the view
        // and broadcast.
        if (view == speedItem) {
            AppPreferences.getInstance().setRunSpeed(speed);
            activity.getDordaVoView().setRunSpeed(speed);
            EdgeLightNotifier.getInstance().notifyRunSpeedChanged(speed);
        }
    }

    @Override
    public void onToggleChanged(ImageView view, boolean isOpen) {
    }

    @Override
    public void onClick(View view) {
        boolean horizontal;
        if (view.getId() == ViewIds.horizontalButton) {
            horizontal = true;
        } else if (view.getId() == ViewIds.verticalButton) {
            horizontal = false;
        } else {
            return;
        }

        setOrientationSelected(horizontal);
        AppPreferences.getInstance().setRotateOrientation(horizontal);
        activity.getDordaVoView().setRotateOrientation(horizontal);
        EdgeLightNotifier.getInstance().notifyRotateOrientationChanged(horizontal);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Skips, once, a selection made in code by the scroll listener or onDecorateSelected.
        if (ignoreTabEvent) {
            ignoreTabEvent = false;
            return;
        }

        int index = tab.getPosition();
        tabLayout.setScrollPosition(index, 0, true);
        // Example: start positions {0, 12, 30} and tab 2 scroll item 30 to the grid's leading
        // edge; stopScroll first keeps a running fling from carrying the grid past it.
        int[] positions = DecorateRepository.getCategoryStartPositions();
        if (gridLayoutManager != null && positions != null) {
            recyclerView.stopScroll();
            gridLayoutManager.scrollToPositionWithOffset(positions[index], 0);
        }
        // The scroll just requested would otherwise make onScrolled pick a tab from the first
        // visible item, which near the list end can be a different category.
        ignoreScroll = true;
        lastTabIndex = index;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * The panel never attaches this view itself; the host adds it to its own hierarchy.
     */
    public View getView() {
        return rootView;
    }

    /**
     * Re-reads the preset-edge preference and redraws the color group after it was changed
     * elsewhere.
     */
    public void refreshCheckBox() {
        if (checkBox != null) {
            checkBox.setChecked(!AppPreferences.getInstance().isUsePresetEdge());
        }
        if (colorGroup != null) {
            colorGroup.refreshColors(true);
        }
    }

    public void setColorEnabled(boolean enabled) {
        if (colorGroup != null) {
            colorGroup.setColorEnabled(enabled);
        }
    }

    /**
     * Rebuilds the run-mode icon backgrounds for the current theme: the up item gets a flat
     * rounded fill picked by dark or light theme, the others fixed two-color left-to-right
     * gradients; the decoration grid is then rebound.
     */
    public void applyIconBackgrounds() {
        int corner = DensityUtils.dpToPx(activity, 8.0f);
        boolean isDark = ThemeManager.getInstance().isDarkTheme();

        RunModeItemView up = rootView.findViewById(ViewIds.runModeUp);
        up.setIconBackground(DrawableUtil.createRoundedDrawable(corner,
                isDark ? 0x1A000000 : 0x1affffff));

        RunModeItemView leftRight = rootView.findViewById(ViewIds.runModeLeftRight);
        leftRight.setIconBackground(MusicPlayerUtils.createGradientDrawable(corner,
                new int[]{-16661253, -16355077},
                GradientDrawable.Orientation.LEFT_RIGHT));

        RunModeItemView rightLeft = rootView.findViewById(ViewIds.runModeRightLeft);
        rightLeft.setIconBackground(MusicPlayerUtils.createGradientDrawable(corner,
                new int[]{-217274, -373924},
                GradientDrawable.Orientation.LEFT_RIGHT));

        RunModeItemView onTop = rootView.findViewById(ViewIds.runModeTop);
        onTop.setIconBackground(MusicPlayerUtils.createGradientDrawable(corner,
                new int[]{-894048, -435369},
                GradientDrawable.Orientation.LEFT_RIGHT));

        RunModeItemView onBottom = rootView.findViewById(ViewIds.runModeBottom);
        onBottom.setIconBackground(MusicPlayerUtils.createGradientDrawable(corner,
                new int[]{-4771891, -8257284},
                GradientDrawable.Orientation.LEFT_RIGHT));

        RunModeItemView clockwise = rootView.findViewById(ViewIds.runModeClockwise);
        clockwise.setIconBackground(MusicPlayerUtils.createGradientDrawable(corner,
                new int[]{-15497527, -9491541},
                GradientDrawable.Orientation.LEFT_RIGHT));

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Re-reads the view's shape and preferences; the view must hold a shape here, since its run
     * mode is read without a null check.
     */
    public void refresh() {
        shape = activity.getDordaVoView().getShape();
        if (adapter != null) {
            adapter.refreshSelection();
        }
        float runSpeed = AppPreferences.getInstance().getRunSpeed();
        if (speedItem != null) {
            speedItem.setProgress(runSpeed);
        }
        if (runModeGroup != null) {
            runModeGroup.setSelectId(shape.getRunMode());
        }
    }

    public void setPanelEnabled(final boolean enabled) {
        // An interceptor that returns false for every view lets the enabled state reach every
        // child of the panel.
        ViewUtils.setViewEnabled(rootView, enabled, new ViewUtils.Interceptor<View>() {
            @Override
            public boolean intercept(View view) {
                return false;
            }
        });
        if (gridLayoutManager != null) {
            // Grid scrolling is also locked while the panel is disabled.
            gridLayoutManager.setScrollEnabled(enabled);
        }
        if (tabLayout != null) {
            Theme theme = ThemeManager.getInstance().getCurrentTheme();
            int tabColor;
            int selectedColor;
            // Enabled tabs show unselected text as the on-base color at alpha 128 of 255, about
            // half opacity; disabled tabs use the disabled color for both states and the
            // indicator.
            if (enabled) {
                selectedColor = theme.getBaseColor();
                tabColor = ColorUtils.setAlphaComponent(theme.getOnBaseColor(), 128);
                tabLayout.setTabTextColors(tabColor, selectedColor);
            } else {
                tabColor = selectedColor = theme.getDisabledColor();
                tabLayout.setTabTextColors(selectedColor, selectedColor);
            }
            tabLayout.setSelectedTabIndicatorColor(selectedColor);
        }
    }
}
