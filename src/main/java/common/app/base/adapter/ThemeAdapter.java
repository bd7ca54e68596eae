/*
 * Binds each colour in the list to a round swatch and, on a tap, hands that colour to
 * ColorThemeManager as the new theme colour. onBindViewHolder stores the colour in the item's tag,
 * and the single shared onClick reads it back from there.
 */
package common.app.base.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlelor.library.model.color.ColorThemeManager;

import java.util.List;

import app.theme.ThemeManager;

import sound.booster.virtualizer.equalizer.R;

/** The colour swatches of ActivityTheme: a tap makes the colour the colour theme's. */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.SwatchHolder> implements View.OnClickListener {
    private final LayoutInflater inflater;
    private final List<Integer> colors;

    public ThemeAdapter(LayoutInflater inflater, List<Integer> colors) {
        this.inflater = inflater;
        this.colors = colors;
    }

    @NonNull
    @Override
    public SwatchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_theme_swatch, parent, false);
        // The adapter itself is the one click listener for all items; it tells them apart by the
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return new SwatchHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SwatchHolder holder, int position) {
        int color = colors.get(position);
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(color);
        // A swatch counts as chosen when its colour equals the current theme colour exactly;
        // duplicates in the list would all show as chosen.
        boolean selected = ColorThemeManager.getInstance().getCurrentTheme().getThemeColor() == color;
        // The chosen colour gets a ring in the theme's on-base colour, so it shows on dark and pale.
        swatch.setStroke(selected ? 6 : 0, ThemeManager.getInstance().getCurrentTheme().getOnBaseColor());
        holder.itemView.setBackground(swatch);
        holder.itemView.setSelected(selected);
        holder.itemView.setTag(color);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onClick(View v) {
        // Reads the colour the last bind put in the tag.
        ColorThemeManager.getInstance().setThemeColor((Integer) v.getTag());
    }

    static class SwatchHolder extends RecyclerView.ViewHolder {
        SwatchHolder(View itemView) {
            super(itemView);
        }
    }
}
