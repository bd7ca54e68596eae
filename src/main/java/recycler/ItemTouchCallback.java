/*
 * An ItemTouchHelper asks this callback for each row's movement flags, asks each hovered row
 * whether a drop is allowed, and calls onMove once for each step of a drag. Rows move only when
 * the adapter implements ItemTouchAdapter. Long-press start can be switched at run time, and
 * swiping is always off.
 */
package recycler;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags rows up and down: a move goes to the adapter's ItemTouchAdapter.onItemMove and is shown at
 * once; the dragged row's ItemTouchViewHolder is told when the drag starts and ends. With a drag
 * condition, only rows it allows can be dragged or dropped on.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    public interface DragCondition {
        boolean canDrag(int position);
    }

    private final DragCondition condition;
    /**
     * Starts true. When false, a drag starts only if the caller starts it through the
     * ItemTouchHelper.
     */
    private boolean longPressDragEnabled = true;

    public ItemTouchCallback(DragCondition condition) {
        this.condition = condition;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        this.longPressDragEnabled = enabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    private boolean canDrag(int position) {
        // A null condition lets every row drag. NO_POSITION (-1), which a row being removed
        // reports, goes to the condition as it is.
        return condition == null || condition.canDrag(position);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!canDrag(viewHolder.getAdapterPosition())) {
            return 0;
        }
        // Allows up and down drags and no swipe directions. Returning 0 above keeps the row fixed.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return canDrag(target.getAdapterPosition());
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Without an ItemTouchAdapter, false is returned and nothing is reordered.
        if (!(adapter instanceof ItemTouchAdapter)) {
            return false;
        }
        // Each call covers one step, so dragging a row past three others produces three calls.
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        ((ItemTouchAdapter) adapter).onItemMove(from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The row hears onItemSelected only when a drag begins. On release the idle state comes
        // with a null holder, and the end of the drag is reported through clearView instead.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }
}
