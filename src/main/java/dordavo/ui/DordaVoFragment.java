/*
 * Edges load from EdgeDao on a background thread and are posted to the UI thread into the adapter.
 * The adapter maps position 0 to the header, the last position to the add row, and each position
 * between to entity index position minus one. Dragging swaps neighbours, renumbers order from 1,
 * saves and pushes the list in the background, and queues a redraw when the drag ends. The
 * editable flag, read from preferences and changed by LightingEnabledEvent, gates clicks, dragging
 * and row controls. onViewCreated must run before anything else, since it creates the handler,
 * runnable, panel and adapter.
 */
package dordavo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppPreferences;
import util.ClickThrottle;
import app.core.EdgeNaming;
import app.equalizer.dialog.BaseDialogFragment;
import app.equalizer.dialog.EdgeEditDialog;
import app.equalizer.dialog.EdgeRenameDialog;
import app.ids.AppResourceIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.theme.Theme;
import app.theme.ThemeManager;

import base.ThemedFragment;

import bus.Subscribe;

import com.zenlelor.library.activity.ActivityDordaVo;
import com.zenlelor.library.entity.EdgeEntity;

import executor.BackgroundExecutor;
import data.EdgeDao;

import edge.EdgeListener;
import edge.EdgeManager;

import jalnetor.ui.EdgeEffectPanel;

import events.LightingEnabledEvent;
import events.ResetLightingEvent;

import recycler.BaseAdapter;
import recycler.ItemTouchAdapter;
import recycler.ItemTouchCallback;
import recycler.ItemTouchViewHolder;

import util.DensityUtils;
import util.DrawableUtil;
import util.WindowUtil;
import util.ThreadUtil;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists edge entities between a header row and a trailing "add" row. The header row is the effect
 * panel's own view. It listens to EdgeManager from onViewCreated until onDestroyView.
 */
public class DordaVoFragment extends ThemedFragment implements EdgeListener {
    /**
     * Created in onViewCreated before the adapter, because onCreateViewHolder hands its view to
     * the header row.
     */
    private EdgeEffectPanel effectPanel;
    private RecyclerView recyclerView;
    private EdgeAdapter edgeAdapter;
    /**
     * Created in onViewCreated with the no-argument constructor, so it posts to the looper of the
     * thread that called onViewCreated.
     */
    private Handler handler;
    /**
     * False until onViewCreated reads the preference. It is read at bind and click time, so a
     * change shows on existing rows only after a rebind.
     */
    private boolean editable;
    /**
     * A single instance, so removeCallbacks can drop a pending retry before a new one is posted.
     */
    private RefreshRunnable refreshRunnable;

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    private class EdgeAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {
        /**
         * Null until the first setEntities; the list then still shows the header and add rows.
         */
        private List entities;
        private final LayoutInflater inflater;

        public EdgeAdapter(LayoutInflater layoutInflater) {
            this.inflater = layoutInflater;
        }

        @Override
        public void onItemDismiss(int position) {
        }

        public int getEntityCount() {
            return this.entities == null ? 0 : this.entities.size();
        }

        public List getEntities() {
            return this.entities;
        }

        public void setEntities(List list) {
            this.entities = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // one header row and one trailing "add" row around the entities
            return getEntityCount() + 2;
        }

        /**
         * Example with three entities: the count is 5, so position 0 gives type 0, position 4
         * gives type 2, and positions 1 to 3 give type 1.
         */
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : position == getItemCount() - 1 ? 2 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Theme is applied before the type check, so the header row is themed too even though
            // it binds nothing else.
            ThemeManager.getInstance().applyTheme(holder.itemView);
            if (holder.getItemViewType() == 0) {
                return;
            }
            if (holder.getItemViewType() == 2) {
                ((AddViewHolder) holder).bindAddView();
            } else {
                ((EdgeViewHolder) holder).bind((EdgeEntity) this.entities.get(position - 1), position - 1);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // The header holder wraps the panel's existing view rather than inflating a layout.
            if (viewType == 0) {
                return new HeaderViewHolder(DordaVoFragment.this.effectPanel.getView());
            }
            return (viewType == 2) ? new AddViewHolder(this.inflater.inflate(LayoutIds.itemEdgeAdd, viewGroup, false)) : new EdgeViewHolder(this.inflater.inflate(LayoutIds.itemEdge, viewGroup, false));
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Bounds are checked against adapter positions, which include the header and add rows,
            // before both positions are shifted down by one to entity indexes.
            if (this.entities == null || fromPosition <= -1 || fromPosition >= getItemCount() || toPosition <= -1 || toPosition >= getItemCount()) {
                return;
            }
            // This swaps two neighbours rather than shifting a range. ItemTouchCallback shows the
            // move; the list is redrawn when onItemClear posts refreshRunnable.
            Collections.swap(this.entities, fromPosition - 1, toPosition - 1);
            // The copy gives the background task its own list while the UI list keeps changing.
            // Its elements are the same objects as in the adapter list, so setOrder changes both.
            // Example: entities A, B, C with a move from position 1 to 2 become B, A, C with
            // orders 1, 2, 3.
            final List snapshot = new ArrayList(this.entities);
            int index = 0;
            while (index < snapshot.size()) {
                int order = index + 1;
                ((EdgeEntity) snapshot.get(index)).setOrder(order);
                index = order;
            }
            // The DAO saves the new order before EdgeManager receives the list, both off the UI
            // thread.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    EdgeDao.getInstance().updateSort(snapshot);
                    EdgeManager.getInstance().setEdges(snapshot);
                }
            });
        }
    }

    private class EdgeViewHolder extends BaseAdapter.BaseViewHolder implements ItemTouchViewHolder, View.OnClickListener {
        EdgeEntity entity;
        View backgroundView;
        ImageView deleteButton;
        ImageView editButton;
        TextView nameText;

        public EdgeViewHolder(View view) {
            super(view);
            this.backgroundView = view.findViewById(ViewIds.edgeItemBackground);
            this.nameText = view.findViewById(ViewIds.edgeItemName);
            this.editButton = view.findViewById(ViewIds.edgeItemEdit);
            this.deleteButton = view.findViewById(ViewIds.edgeItemDelete);
            this.nameText.setOnClickListener(this);
            this.backgroundView.setOnClickListener(this);
            this.editButton.setOnClickListener(this);
            this.deleteButton.setOnClickListener(this);
        }

        @Override
        public void onItemClear() {
            // The redraw is posted rather than run here, so notifyDataSetChanged happens after the
            // drag callback returns.
            DordaVoFragment.this.handler.postDelayed(DordaVoFragment.this.refreshRunnable, 0L);
            this.itemView.setAlpha(1.0f);
        }

        @Override
        public void onItemSelected() {
            // Rows are dimmed to 0.6 while dragged; onItemClear restores full opacity.
            this.itemView.setAlpha(0.6f);
        }

        public void bind(EdgeEntity edgeEntity, int position) {
            this.entity = edgeEntity;
            // Only the name and delete controls are disabled when not editable. The background and
            // edit button stay enabled, and onClick checks the flag for all four.
            this.nameText.setEnabled(DordaVoFragment.this.editable);
            this.deleteButton.setEnabled(DordaVoFragment.this.editable);
            // The same color is passed for both selector states, with a 6 dp corner radius.
            this.backgroundView.setBackground(DrawableUtil.createRoundedSelector(edgeEntity.getColor(), edgeEntity.getColor(), DensityUtils.dpToPx(DordaVoFragment.this.activity, 6.0f)));
            this.nameText.setText(edgeEntity.getName());
            // Delete shows only from entity index 2 on, so the first two entities can't be deleted
            // here.
            this.deleteButton.setVisibility(position > 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View view) {
            // Because of short-circuit evaluation, the throttle is consulted only when editable,
            // so taps on a locked list don't use it up.
            if (!DordaVoFragment.this.editable || !ClickThrottle.isAllowed()) {
                return;
            }
            if (view == this.backgroundView || view == this.editButton) {
                // Opens the edit dialog with MODE_EDIT. The add row opens the same dialog with
                // MODE_ADD for a new entity.
                EdgeEditDialog.newInstance(this.entity, EdgeEditDialog.MODE_EDIT).show(DordaVoFragment.this.activity.getSupportFragmentManager(), null);
                return;
            }
            if (view == this.deleteButton) {
                DordaVoFragment.this.showDeleteDialog(this.entity);
            } else if (view == this.nameText) {
                EdgeRenameDialog.newInstance(this.entity).show(DordaVoFragment.this.activity.getSupportFragmentManager(), null);
            }
        }
    }

    private class AddViewHolder extends BaseAdapter.BaseViewHolder implements View.OnClickListener {
        private View addView;

        public AddViewHolder(View view) {
            super(view);
            this.addView = view;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (!DordaVoFragment.this.editable || !ClickThrottle.isAllowed()) {
                return;
            }
            // Each tap builds a fresh red entity named from the current list, which may be null
            // before the first load, and only opens the dialog. Nothing is added to the list here.
            EdgeEntity edgeEntity = new EdgeEntity();
            edgeEntity.setColor(Color.RED);
            edgeEntity.setName(EdgeNaming.nextName(DordaVoFragment.this.edgeAdapter.getEntities()));
            EdgeEditDialog.newInstance(edgeEntity, EdgeEditDialog.MODE_ADD).show(DordaVoFragment.this.activity.getSupportFragmentManager(), null);
        }

        public void bindAddView() {
            // The add row's enabled state follows editable on each bind; onClick still checks the
            // flag.
            ViewUtils.setViewEnabled(this.addView, DordaVoFragment.this.editable, null);
        }
    }

    private class RefreshRunnable implements Runnable {
        private RefreshRunnable() {
        }

        @Override
        public void run() {
            // RecyclerView rejects notifications during a layout pass. While a layout is
            // computing, this removes any pending copy from the view and retries after 100 ms,
            // repeating until no layout is running.
            if (!DordaVoFragment.this.recyclerView.isComputingLayout()) {
                DordaVoFragment.this.edgeAdapter.notifyDataSetChanged();
            } else {
                DordaVoFragment.this.recyclerView.removeCallbacks(this);
                DordaVoFragment.this.recyclerView.postDelayed(this, 100L);
            }
        }
    }

    /**
     * Null checks cover theme changes that arrive before onViewCreated has created the panel and
     * adapter.
     */
    @Override
    public void onThemeChanged(Theme theme) {
        WindowUtil.applyStyle(this.activity, theme.isLight());
        ThemeManager.getInstance().applyRecursive(this.rootView, theme, null);
        if (this.effectPanel != null) {
            this.effectPanel.applyIconBackgrounds();
        }
        if (this.edgeAdapter != null) {
            this.edgeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEdgeStyleChanged() {
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.fragmentDordaVo;
    }

    /**
     * Order matters: the handler and runnable exist before any drag can end, and the panel exists
     * before the adapter can create the header. The host activity must be an ActivityDordaVo, or
     * the cast throws ClassCastException.
     */
    @Override
    public void onViewCreated(View view, LayoutInflater layoutInflater, Bundle bundle) {
        this.handler = new Handler();
        this.refreshRunnable = new RefreshRunnable();
        this.effectPanel = new EdgeEffectPanel((ActivityDordaVo) this.activity);
        this.recyclerView = view.findViewById(ViewIds.edgeList);
        this.edgeAdapter = new EdgeAdapter(getLayoutInflater());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, RecyclerView.VERTICAL, false));
        // Row children never take focus.
        this.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.edgeAdapter);
        // only entity rows can be dragged, never the header or the "add" row
        new ItemTouchHelper(new ItemTouchCallback(new ItemTouchCallback.DragCondition() {
            @Override
            public boolean canDrag(int position) {
                return DordaVoFragment.this.editable && position > 0 && position < DordaVoFragment.this.edgeAdapter.getItemCount() - 1;
            }
        })).attachToRecyclerView(this.recyclerView);
        // The load is asynchronous, so editable is set from preferences before the entities arrive
        // and the first bind already sees it. The listener is added last.
        reloadEdges();
        updateEditable(AppPreferences.getInstance().isLightingEnabled());
        EdgeManager.getInstance().addListener(this);
    }

    public void refreshList() {
        if (this.edgeAdapter != null) {
            this.edgeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the flag and the panel's enabled state but does not rebind rows;
     * onLightingEnabledChanged calls refreshList afterwards for that.
     */
    public void updateEditable(boolean enabled) {
        setEditableState(enabled);
        if (this.effectPanel != null) {
            this.effectPanel.setPanelEnabled(enabled);
        }
    }

    @Override
    public void onEdgeEnabledChanged(boolean enabled) {
    }

    public void setLightingEnabled(boolean enabled) {
        if (this.effectPanel != null) {
            this.effectPanel.setColorEnabled(enabled);
        }
    }

    public void setTouchInterceptDisallowed(boolean disallowed) {
        if (this.recyclerView != null) {
            this.recyclerView.requestDisallowInterceptTouchEvent(disallowed);
        }
    }

    public void resetLighting() {
        if (this.effectPanel != null) {
            this.effectPanel.refresh();
        }
    }

    @Override
    public void onEdgeColorsChanged(int[] colors) {
        if (this.effectPanel != null) {
            this.effectPanel.refreshCheckBox();
        }
    }

    /**
     * Ignored while the adapter is null, that is, before onViewCreated.
     */
    public void setEdgeEntities(List list) {
        if (this.edgeAdapter != null) {
            this.edgeAdapter.setEntities(list);
        }
    }

    public void setEditableState(boolean enabled) {
        this.editable = enabled;
    }

    @Override
    public void onEdgeEffectChanged() {
    }

    /**
     * The listener is removed before the superclass tears down the view, matching its addition in
     * onViewCreated.
     */
    @Override
    public void onDestroyView() {
        EdgeManager.getInstance().removeListener(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onLightingEnabledChanged(LightingEnabledEvent event) {
        updateEditable(event.isEnabled());
        refreshList();
    }

    @Subscribe
    public void onResetLighting(ResetLightingEvent event) {
        resetLighting();
    }

    /**
     * This overrides a listener method, so EdgeManager as well as onViewCreated can trigger it.
     * The query runs on the background executor, and the result is posted back through ThreadUtil
     * before it reaches the adapter.
     */
    @Override
    public void reloadEdges() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List edges = EdgeDao.getInstance().queryEdges();
                ThreadUtil.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        DordaVoFragment.this.setEdgeEntities(edges);
                    }
                });
            }
        });
    }

    /**
     * Deletion goes through EdgeManager.deleteEdge; this method does not change the adapter list
     * itself.
     */
    private void showDeleteDialog(final EdgeEntity edgeEntity) {
        BaseDialogFragment dialog = BaseDialogFragment.newInstance();
        dialog.setTitle(getString(AppResourceIds.deleteEdge)).setMessage(getString(AppResourceIds.deleteEdgeMessage)).setNegativeText(getString(AppResourceIds.deleteEdgeCancel)).setPositiveText(getString(AppResourceIds.deleteEdge)).setOnButtonClickListener((dialogFragment, which) -> EdgeManager.getInstance().deleteEdge(edgeEntity));
        dialog.show(this.activity.getSupportFragmentManager(), null);
    }
}
