/*
 * Shows decorations as a grid of image cells and keeps one of them selected by id. The selected id
 * starts from the preference "border_style_id", or 1001 when it is unset. onBindViewHolder marks
 * the cell whose id matches. A tap in DecorateHolder replaces the id in memory, rebinds every cell
 * and then calls the listener. refreshSelection reads the preference again, so a tapped choice
 * that was never stored is dropped at that point.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.core.AppPreferences;
import app.ids.LayoutIds;
import model.DecorateInfo;

/**
 * The decoration grid. A tap selects a decoration and tells the listener; the selection is the
 * stored decoration ("border_style_id").
 */
public class DecorateAdapter extends RecyclerView.Adapter<DecorateAdapter.DecorateHolder> {
    public interface OnDecorateSelectedListener {
        void onDecorateSelected(DecorateInfo decorateInfo);
    }

    private final LayoutInflater inflater;
    private final List<DecorateInfo> items;
    private OnDecorateSelectedListener listener;
    /**
     * Compared with DecorateInfo.getId() at each bind; no cell is marked when no item carries this
     * id.
     */
    private int selectedId;

    public DecorateAdapter(LayoutInflater inflater, List<DecorateInfo> items) {
        this.inflater = inflater;
        this.items = items;
        this.selectedId = AppPreferences.getInstance().getInt("border_style_id", 1001);
    }

    public void setOnDecorateSelectedListener(OnDecorateSelectedListener listener) {
        this.listener = listener;
    }

    public DecorateInfo getItem(int position) {
        // A position outside 0..size-1 falls back to the first item, so the list must not be
        // empty.
        return position >= 0 && position < items.size() ? items.get(position) : items.get(0);
    }

    public int getPosition(DecorateInfo info) {
        // Uses DecorateInfo equality and returns -1 when the item is absent.
        return items.indexOf(info);
    }

    /** Shows the stored decoration as selected again. */
    public void refreshSelection() {
        selectedId = AppPreferences.getInstance().getInt("border_style_id", 1001);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DecorateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DecorateHolder(inflater.inflate(LayoutIds.itemDecorate, parent, false));
    }

    @Override
    public void onBindViewHolder(DecorateHolder holder, int position) {
        DecorateInfo info = items.get(position);
        // Kept on the holder so that a tap reports the item this cell shows now, not the one it
        // showed before it was recycled.
        holder.info = info;
        ((ImageView) holder.itemView).setImageResource(info.getDrawableId());
        holder.itemView.setSelected(info.getId() == selectedId);
    }

    class DecorateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        DecorateInfo info;

        DecorateHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap on a disabled cell, or on a holder that has not been bound yet, does nothing.
            if (!view.isEnabled() || info == null) {
                return;
            }
            selectedId = info.getId();
            // Rebinding all cells is what clears the mark on the previously selected one.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onDecorateSelected(info);
            }
        }
    }
}
