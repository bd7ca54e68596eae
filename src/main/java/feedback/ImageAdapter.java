/*
 * Shows the attached feedback image Uris in a RecyclerView, with a trailing add tile while fewer
 * than MAX are present. setImages rebuilds the whole item list and redraws it. Each row is a plain
 * ImageView built in code. A tap passes the row's Uri, view and current adapter position to the
 * listener.
 */
package feedback;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import recycler.ItemActionListener;
import sound.booster.virtualizer.equalizer.R;

/**
 * The attached feedback images, followed by an add tile while fewer than MAX are attached. A tap
 * on an item goes to the action listener.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Marks the add tile among the items. Binding compares by equals, and the listener receives
     * this same Uri, so it can tell the add tile from a real image.
     */
    public static final Uri ADD_PLACEHOLDER = Uri.parse("feedback://add");
    private static final int MAX = 3;

    private final LayoutInflater inflater;
    private final List<Uri> items = new ArrayList<>();
    private ItemActionListener actionListener;

    public ImageAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setImages(List<Uri> images) {
        items.clear();
        if (images != null) {
            items.addAll(images);
        }
        // For example, 2 images give 3 items with the add tile last, while 3 images give 3 items
        // and no add tile.
        if (items.size() < MAX) {
            items.add(ADD_PLACEHOLDER);
        }
        notifyDataSetChanged();
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(inflater.getContext());
        // 72 dp in pixels: at density 2.0 each tile is 144 px square, with an 18 px right margin
        // (144 / 8).
        int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = size / 8;
        view.setLayoutParams(params);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the
        // holder.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Uri uri = items.get(position);
        ImageView view = (ImageView) holder.itemView;
        if (ADD_PLACEHOLDER.equals(uri)) {
            view.setImageResource(R.drawable.feedback_add_image);
        } else {
            view.setImageURI(uri);
        }
        // actionListener is read at tap time, so a listener set after binding still gets taps.
        view.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onItemAction(uri, v, holder.getAdapterPosition());
            }
        });
    }
}
