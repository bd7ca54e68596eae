/*
 * Routes RecyclerView's three adapter callbacks to the abstract getCount, onCreateItem and
 * onBindItem, passing each call through unchanged, so a subclass implements only those three.
 */
package recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter written as item count, item creation and item binding.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {

    /**
     * Adds nothing to ViewHolder, but it gives every subclass one shared holder type.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }

    public abstract int getCount();

    public abstract void onBindItem(BaseViewHolder holder, int position);

    public abstract BaseViewHolder onCreateItem(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItem(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindItem(holder, position);
    }
}
