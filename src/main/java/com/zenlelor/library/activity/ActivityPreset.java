/*
 * Lists the equalizer effects without the first entry of the manager's list. Tapping a row selects
 * that effect, the edit button opens an editing dialog, and the drag handle reorders rows. The
 * list loads on a background executor and is set on the UI thread. It reloads on
 * EffectChangedEvent and is replaced from a copy of the event's list on EffectListChangedEvent.
 * When a drag ends, the adapter's current order is passed to EffectManager, and the row for the
 * current effect is drawn in the theme's base color.
 */
package com.zenlelor.library.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.library.activity.base.BaseActivity;
import com.zenlelor.library.activity.ipad.ActivityPresetIpad;
import com.prisario.equalizer.entity.Effect;
import com.lb.library.AndroidUtil;

import effect.EffectManager;
import manager.ToolbarUtil;

import java.util.ArrayList;
import java.util.List;

import app.ids.AppResourceIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;

import app.equalizer.dialog.EffectEditDialog;

import app.theme.Theme;
import app.theme.ThemeManager;

import executor.BackgroundExecutor;

import recycler.BaseAdapter;
import recycler.ItemTouchAdapter;
import recycler.ItemTouchCallback;
import recycler.ItemTouchViewHolder;

import event.EffectChangedEvent;
import event.EffectListChangedEvent;
import playback.PlayStateEvent;

import bus.Subscribe;

import util.EffectUtil;
import util.ListUtil;
import util.ScreenUtil;

public class ActivityPreset extends BaseActivity {

    private PresetAdapter presetAdapter;
    private RecyclerView recyclerView;
    /**
     * Drags start from the handle's touch listener, not from a long press.
     */
    private ItemTouchHelper itemTouchHelper;

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Removes the item at from and inserts it at to; e.g. [A, B, C] with 0 and 2 gives [B, C, A].
     * Equal or negative indices, or to past the end, leave the list unchanged. from is not checked
     * against the size here.
     */
    public static void moveItem(List list, int from, int to) {
        if (from != to && from >= 0 && to >= 0 && to < list.size()) {
            list.add(to, list.remove(from));
        }
    }

    /**
     * Only the first load in initViews passes true. Reloads after an effect change keep the
     * current scroll position.
     */
    private void loadEffects(final boolean scrollToCurrent) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<Effect> effects = EffectManager.getInstance().getEffectList();
                // the first entry is left out of the list
                if (!effects.isEmpty()) {
                    effects.remove(0);
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Runs on the UI thread, after the first entry has been dropped on the
                        // background thread.
                        presetAdapter.setItems(effects);
                        if (scrollToCurrent) {
                            int position = effects.indexOf(EffectManager.getInstance().getCurrentEffect());
                            // position is -1 when the selected effect is not in the shown list, for
                            // instance when it is the removed first entry. In that case there is
                            // no scroll.
                            if (position >= 0) {
                                recyclerView.scrollToPosition(position);
                            }
                        }
                    }
                });
            }
        });
    }

    public static void start(Context context) {
        // Tablets open a separate activity class instead of this one.
        AndroidUtil.start(context, ScreenUtil.isTablet(context) ? ActivityPresetIpad.class : ActivityPreset.class);
    }

    @Override
    protected void initViews(View view, Bundle bundle) {
        Toolbar toolbar = view.findViewById(ViewIds.toolbar);
        toolbar.setNavigationIcon(DrawableIds.backIcon);
        toolbar.setTitle(AppResourceIds.presetTitle);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        ToolbarUtil.applyTheme(toolbar);
        recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // With no item animator, row moves and rebinds happen without animation.
        recyclerView.setItemAnimator(null);
        presetAdapter = new PresetAdapter(getLayoutInflater());
        recyclerView.setAdapter(presetAdapter);
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(null);
        // With long-press drag turned off, the only way to start a drag is the handle's
        // ACTION_DOWN in onTouch.
        itemTouchCallback.setLongPressDragEnabled(false);
        itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        loadEffects(true);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.activityPreset;
    }

    private class PresetAdapter extends BaseAdapter implements ItemTouchAdapter {

        private final LayoutInflater inflater;
        /**
         * Holds Effect objects. onItemMove reorders this same list in place, and onItemClear
         * passes it to setEffectOrder.
         */
        private List items;
        private int dragPosition = -1;

        @Override
        public void onItemDismiss(int position) {
        }

        @Override
        public int getCount() {
            return ListUtil.size(items);
        }

        @Override
        public void onBindItem(BaseAdapter.BaseViewHolder baseViewHolder, int position) {
            ThemeManager.getInstance().applyTheme(baseViewHolder.itemView);
            ((PresetViewHolder) baseViewHolder).bind((Effect) items.get(position));
        }

        public List getItems() {
            return items;
        }

        @Override
        public PresetViewHolder onCreateItem(ViewGroup viewGroup, int viewType) {
            View itemView = inflater.inflate(LayoutIds.itemPreset, viewGroup, false);
            // The theme is applied when the row is created and again on every bind.
            ThemeManager.getInstance().applyTheme(itemView);
            return new PresetViewHolder(itemView);
        }

        @Override
        public void onItemMove(int from, int to) {
            // Both indices are checked against the item count before moving, which covers the
            // range check moveItem leaves out for from.
            if (items != null && from > -1 && from < getItemCount() && to > -1 && to < getItemCount()) {
                ActivityPreset.moveItem(items, from, to);
            }
        }

        public void setDragPosition(int position) {
            dragPosition = position;
        }

        public void setItems(List<Effect> list) {
            items = list;
            notifyDataSetChanged();
        }

        PresetAdapter(LayoutInflater layoutInflater) {
            inflater = layoutInflater;
        }
    }

    private class PresetViewHolder extends BaseAdapter.BaseViewHolder implements ItemTouchViewHolder, View.OnTouchListener, View.OnClickListener {

        private final TextView nameView;
        private Effect effect;

        @Override
        public void onItemClear() {
            // Restores the full opacity that was dimmed to 0.6 in onItemSelected, then saves the
            // adapter's current order once for the whole drag.
            itemView.setAlpha(1.0f);
            EffectManager.getInstance().setEffectOrder(presetAdapter.getItems());
        }

        @Override
        public void onItemSelected() {
            // Records the dragged row's position and dims it while it is being moved.
            presetAdapter.setDragPosition(getAdapterPosition());
            itemView.setAlpha(0.6f);
        }

        public void bind(Effect effect) {
            this.effect = effect;
            nameView.setText(effect.getName(ActivityPreset.this));
            Theme currentTheme = ThemeManager.getInstance().getCurrentTheme();
            // The current effect's name uses the base color, and every other name uses the on-base
            // color.
            nameView.setTextColor(EffectUtil.isSameEffect(EffectManager.getInstance().getCurrentEffect(), effect)
                ? currentTheme.getBaseColor()
                : currentTheme.getOnBaseColor());
        }

        PresetViewHolder(View view) {
            super(view);
            nameView = view.findViewById(ViewIds.presetName);
            view.findViewById(ViewIds.presetDrag).setOnTouchListener(this);
            view.findViewById(ViewIds.presetEdit).setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only ACTION_DOWN starts a drag and is consumed. Every other action returns false.
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                return false;
            }
            itemTouchHelper.startDrag(this);
            return true;
        }

        @Override
        public void onClick(View view) {
            // The edit button opens the dialog, and a click on any other part of the row selects
            // the effect.
            if (view.getId() == ViewIds.presetEdit) {
                // effect stays null until the holder is bound for the first time.
                if (effect != null) {
                    EffectEditDialog.newInstanceForEffect(effect).show(
                        ActivityPreset.this.getSupportFragmentManager(), null);
                }
            } else {
                EffectManager.getInstance().selectEffect(effect);
            }
        }
    }

    @Subscribe
    public void onEqualizerEffectChanged(EffectChangedEvent effectChangedEvent) {
        // Reloads without scrolling, so the highlight can update while the list stays where it is.
        loadEffects(false);
    }

    @Subscribe
    public void onEventEffectListChanged(EffectListChangedEvent effectListChangedEvent) {
        // The event's list is copied first, so removing the first entry does not change the list
        // the event carries.
        List<Effect> effects = new ArrayList(effectListChangedEvent.getEffects());
        if (!effects.isEmpty()) {
            effects.remove(0);
        }
        presetAdapter.setItems(effects);
    }

    @Subscribe
    public void onPlayStateChanged(PlayStateEvent playStateChangedEvent) {
        updatePlayState(playStateChangedEvent.isPlaying());
    }
}
