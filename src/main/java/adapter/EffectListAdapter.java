/*
 * Drives one SeekBarEffect per equalizer band inside a RecyclerView. The item count is the band
 * count held in type. Each bind reads the current Effect from EffectManager and animates the
 * slider to that band's level, and setType and refreshCurrent rebind every bar. A change carrying
 * the "updateNumber" payload only redraws the bar and leaves its progress alone. All bars share
 * one SeekBarListener, which is attached at bind time, so bars bound before setListener keep the
 * old one until they are rebound.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.equalizer.entity.Effect;
import com.zenlelor.library.activity.base.BaseActivity;
import com.zenlelor.library.view.SeekBarEffect;

import java.util.List;

import app.ids.LayoutIds;
import app.theme.ThemeManager;
import effect.EffectManager;
import equalizer.EqualizerUtils;
import tips.TipsListener;

/**
 * The equalizer's band sliders, one SeekBarEffect per band of the current effect, showing the
 * band levels (-1..1) as progress (0..max).
 */
public class EffectListAdapter extends RecyclerView.Adapter<EffectListAdapter.BandHolder> {
    private final BaseActivity activity;
    private final LayoutInflater inflater;
    private final TipsListener tipsListener;
    private SeekBarEffect.SeekBarListener listener;
    /**
     * The starting band count comes from EqualizerUtils; it is also the divisor for each bar's
     * width.
     */
    private int type = EqualizerUtils.getCurrentType();

    public EffectListAdapter(BaseActivity activity, LayoutInflater inflater, TipsListener tipsListener) {
        this.activity = activity;
        this.inflater = inflater;
        this.tipsListener = tipsListener;
    }

    public void setListener(SeekBarEffect.SeekBarListener listener) {
        this.listener = listener;
    }

    /** The number of bands shown. */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /** Moves every slider to the current effect's levels. */
    public void refreshCurrent() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return type;
    }

    @NonNull
    @Override
    public BandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SeekBarEffect bar = (SeekBarEffect) inflater.inflate(LayoutIds.itemEffectBand, parent, false);
        // The bands share the list's width.
        if (parent.getWidth() > 0) {
            // RecyclerView creates holders only when the count is above zero, so type is at least
            // 1 here. For example, a 1000 px wide list with 5 bands gives 200 px bars. While the
            // list is not yet laid out, the inflated width stays.
            bar.getLayoutParams().width = parent.getWidth() / type;
        }
        return new BandHolder(bar);
    }

    @Override
    public void onBindViewHolder(@NonNull BandHolder holder, int position, @NonNull List<Object> payloads) {
        // "updateNumber" comes from the dragged band itself: its slider already shows the level.
        if (payloads.contains("updateNumber")) {
            holder.bar.invalidate();
            return;
        }
        // Without that payload, the base class falls through to the full two-argument bind below.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull BandHolder holder, int position) {
        SeekBarEffect bar = holder.bar;
        bar.setMarkIndex(position);
        bar.setColorTheme(ThemeManager.getInstance().getCurrentTheme());
        // The enabled state is read again at each bind, so refreshCurrent also picks up the effect
        // being switched on or off.
        bar.setEnabled(EffectManager.getInstance().isEnabled());
        bar.setIsShowEnableTips(true);
        bar.setShowEnableTips(tipsListener);
        bar.setOnSeekBarChangeListener(listener);
        Effect effect = EffectManager.getInstance().getCurrentEffect();
        float[] bands = effect.getBands();
        // Bands beyond the effect's array keep their last progress, and a bar whose pressed flag
        // is set is not moved. Levels map linearly onto progress: with a max of 100, -1 gives 0, 0
        // gives 50, and 0.5 gives round(1.5 / 2 * 100) = 75.
        if (position < bands.length && !bar.pressed) {
            bar.setProgressAnimation(Math.round((bands[position] + 1f) / 2f * bar.getMaxProgress()));
        }
    }

    static class BandHolder extends RecyclerView.ViewHolder {
        final SeekBarEffect bar;

        BandHolder(SeekBarEffect bar) {
            super(bar);
            this.bar = bar;
        }
    }
}
