package recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Single-column spacing: a horizontal margin on both sides and a vertical gap below each item
 * (and above the first).
 */
public class PaddedItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public PaddedItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, parent.getChildAdapterPosition(view) == 0 ? vertical : 0, horizontal, vertical);
    }
}
