/*
 * Inflates a setting row and fills its icon, title and toggle label from styled attributes. It
 * maps a SeekBar of 0..1000 onto a fraction from 0 to 1 in both directions. User drags reach
 * OnSeekPercentChangedListener as fractions, together with tracking start and stop, while
 * setProgress from code is not reported back. A click anywhere in the toggle area flips the check
 * image and reports its new state. With no listener set, the row still moves and toggles but
 * reports nothing.
 */
package com.zenlelor.library.activity.model.edge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import sound.booster.virtualizer.equalizer.R;

/**
 * A setting row: icon, title and a slider giving a fraction from 0 to 1, with an optional toggle
 * (attribute edgeShowCheck). The listener hears the slider's value, when it is held (true) and let
 * go (false), and the toggle.
 */
public class ShapeTuneItemView extends LinearLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Callbacks receive the row itself, or the check image for the toggle, so one listener can
     * serve several rows.
     */
    public interface OnSeekPercentChangedListener {
        void onProgressChanged(View view, float progress);

        void onTrackingChanged(View view, boolean tracking);

        void onToggleChanged(ImageView view, boolean isOpen);
    }

    /**
     * The number of slider steps, so the fraction moves in steps of 0.001.
     */
    private static final int MAX = 1000;
    private final SeekBar seekBar;
    private final ImageView checkBox;
    private final ImageView iconView;
    private OnSeekPercentChangedListener listener;

    public ShapeTuneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout is attached to this row, so the findViewById calls below find its children.
        LayoutInflater.from(context).inflate(LayoutIds.shapeTuneItem, this, true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EdgeItemView);
        iconView = findViewById(ViewIds.tuneItemIcon);
        iconView.setImageDrawable(array.getDrawable(R.styleable.EdgeItemView_edgeIcon));
        ((TextView) findViewById(ViewIds.tuneItemTitle)).setText(array.getString(R.styleable.EdgeItemView_edgeText));
        ((TextView) findViewById(ViewIds.tuneItemCheckLabel)).setText(array.getString(R.styleable.EdgeItemView_edgeCheckText));
        // edgeShowCheck defaults to false, which hides the toggle unless the attribute asks for
        // it.
        findViewById(ViewIds.tuneItemCheckLayout).setVisibility(array.getBoolean(R.styleable.EdgeItemView_edgeShowCheck, false) ? VISIBLE : GONE);
        array.recycle();
        seekBar = findViewById(ViewIds.tuneItemSeekBar);
        seekBar.setMax(MAX);
        seekBar.setOnSeekBarChangeListener(this);
        checkBox = findViewById(ViewIds.tuneItemCheckBox);
        findViewById(ViewIds.tuneItemCheckLayout).setOnClickListener(this);
    }

    public void setOnSeekPercentChangedListener(OnSeekPercentChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        // Rounds to the nearest step, so 0.4567 becomes 457. SeekBar clamps values outside 0..MAX,
        // so a fraction above 1 shows as full.
        seekBar.setProgress(Math.round(progress * MAX));
    }

    public float getProgress() {
        // Position 457 gives 0.457, so reading back can differ from the set value by up to half a
        // step.
        return seekBar.getProgress() / (float) MAX;
    }

    public void setCheckBox(boolean checked) {
        // Changes only the image; onToggleChanged is not called.
        checkBox.setSelected(checked);
    }

    public void setIconBackground(Drawable drawable) {
        iconView.setBackground(drawable);
    }

    public void setIconTint(int color) {
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(color));
    }

    @Override
    public void onClick(View view) {
        // The toggle keeps its state only in the check image's selected flag.
        checkBox.setSelected(!checkBox.isSelected());
        if (listener != null) {
            listener.onToggleChanged(checkBox, checkBox.isSelected());
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // fromUser filters out changes made by setProgress, so updates from code do not reach the
        // listener.
        if (fromUser && listener != null) {
            listener.onProgressChanged(this, progress / (float) MAX);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        if (listener != null) {
            // Sends true while the thumb is held; onStopTrackingTouch sends false.
            listener.onTrackingChanged(this, true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (listener != null) {
            listener.onTrackingChanged(this, false);
        }
    }
}
