/*
 * Maps RecyclerView's three adapter callbacks onto the abstract getCount, createHolder and
 * bindHolder, so a subclass writes only those and works with the common ItemHolder type. Each
 * callback passes its arguments straight through.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView adapter in the count/createHolder/bindHolder form the screens' lists use. */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

    public abstract int getCount();

    public abstract ItemHolder createHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(ItemHolder holder, int position);

    @Override
    public int getItemCount() {
        return getCount();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Adds nothing to ViewHolder; its public constructor lets subclasses and other classes wrap
     * any item view.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
