package com.prisario.music.view.viewpager;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's pager adapter: androidx's PagerAdapter written as view holders. Each
 * page is a holder created by createViewHolder and bound by bindViewHolder; the holders of the
 * pages in the pager are kept in getViewHolders.
 */
public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public static class PagerViewHolder {
        public final View itemView;
        private int position;

        public PagerViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getPosition() {
            return position;
        }
    }

    private final List<PagerViewHolder> holders = new ArrayList<>();

    public abstract PagerViewHolder createViewHolder(int viewType);

    public abstract void bindViewHolder(PagerViewHolder holder);

    public List<PagerViewHolder> getViewHolders() {
        return holders;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PagerViewHolder holder = createViewHolder(0);
        holder.position = position;
        bindViewHolder(holder);
        container.addView(holder.itemView);
        holders.add(holder);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PagerViewHolder holder = (PagerViewHolder) object;
        container.removeView(holder.itemView);
        holders.remove(holder);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((PagerViewHolder) object).itemView == view;
    }
}
