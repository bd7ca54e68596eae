/*
 * Shows one shape-settings panel as the only row of a vertical RecyclerView, whose adapter wraps
 * the panel's own view instead of inflating a layout. The panel's enabled state is read from
 * AppPreferences when the view is created and then follows LightingEnabledEvent. A
 * ResetLightingEvent makes the panel refresh. Resume and pause are passed on to the panel, and a
 * theme change restyles the window and view tree and rebinds the row so the theme reaches the
 * panel.
 */
package dordavo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ThemedFragment;

import bus.Subscribe;

import com.zenlelor.library.activity.ActivityDordaVo;

import app.core.AppPreferences;

import events.LightingEnabledEvent;
import events.ResetLightingEvent;

import jalnetor.ui.ShapeSettingsPanel;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import app.theme.Theme;
import app.theme.ThemeManager;

import util.WindowUtil;

public class LightingFragment extends ThemedFragment {
    private RecyclerView lightingList;
    private LightingAdapter lightingAdapter;
    private ShapeSettingsPanel shapePanel;

    @Override
    public void onThemeChanged(Theme theme) {
        // The null check covers a theme change that arrives before onViewCreated has built the
        // adapter; notifyDataSetChanged rebinds the single row, and onBindViewHolder then
        // re-themes the panel view.
        WindowUtil.applyStyle(activity, theme.getWindowStyle());
        ThemeManager.getInstance().applyRecursive(rootView, theme, null);
        if (lightingAdapter != null) {
            lightingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.fragmentLighting;
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater, Bundle savedInstanceState) {
        // The panel must exist before the adapter is attached, because onCreateViewHolder takes
        // its view from shapePanel; the cast needs the host activity to be an ActivityDordaVo.
        shapePanel = new ShapeSettingsPanel((ActivityDordaVo) activity);
        lightingList = view.findViewById(ViewIds.lightingList);
        lightingAdapter = new LightingAdapter();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        lightingList.setLayoutManager(layoutManager);
        // 确保RecyclerView及其子View不会获得焦点
        lightingList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // A fixed size holds because getItemCount is the constant 1.
        lightingList.setHasFixedSize(true);
        lightingList.setAdapter(lightingAdapter);

        // 初始化灯光组件启用状态
        setLightingEnabled(AppPreferences.getInstance().isLightingEnabled());
    }

    /**
     * 设置灯光组件是否启用
     *
     * @param enabled 是否启用
     */
    public void setLightingEnabled(boolean enabled) {
        // The panel is null until onViewCreated, so an enabled event received earlier is dropped;
        // onViewCreated reads the stored preference again anyway.
        if (shapePanel != null) {
            shapePanel.setControlsEnabled(enabled);
        }
    }

    /**
     * Lets a control inside the panel stop the list from taking over its drag gestures; this does
     * nothing before the list exists.
     */
    public void setTouchInterceptDisallowed(boolean disallowed) {
        if (lightingList != null) {
            lightingList.requestDisallowInterceptTouchEvent(disallowed);
        }
    }

    public void resetLighting() {
        if (shapePanel != null) {
            shapePanel.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe
    public void onLightingEnabledChanged(LightingEnabledEvent event) {
        setLightingEnabled(event.isEnabled());
    }

    @Subscribe
    public void onResetLighting(ResetLightingEvent event) {
        resetLighting();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shapePanel != null) {
            shapePanel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shapePanel != null) {
            shapePanel.onPause();
        }
    }

    private static class LightingViewHolder extends RecyclerView.ViewHolder {
        public LightingViewHolder(View view) {
            super(view);
        }
    }

    private class LightingAdapter extends RecyclerView.Adapter<LightingViewHolder> {
        @Override
        public LightingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is the panel's existing view, not a newly inflated layout, so the list shows
            // the same panel instance.
            View contentView = shapePanel.getView();
            return new LightingViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(LightingViewHolder holder, int position) {
            ThemeManager.getInstance().applyTheme(holder.itemView);
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
}
