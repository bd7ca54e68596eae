/*
 * Builds a vertical tile in code from styled attributes: a square icon above a small label. The
 * integer read from edgeLabel is returned by both getLabel and getItemId, so a selection group
 * working through IdentifiableView can identify the tile by it. The icon and text follow the
 * tile's own pressed and selected state, while the tile itself does not follow its parent's.
 */
package com.zenlelor.library.activity.edge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlelor.library.view.select.IdentifiableView;
import sound.booster.virtualizer.equalizer.R;

/**
 * One run mode of the run-mode group: an icon tile over its name. Its label (attribute edgeLabel)
 * is the run mode it stands for and its id in the group.
 */
public class RunModeItemView extends LinearLayout implements IdentifiableView {
    private final ImageView iconView;
    private final TextView textView;
    private final int label;

    public RunModeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EdgeItemView);
        // With no edgeLabel attribute the id is 0, so two tiles without it get the same id.
        label = array.getInt(R.styleable.EdgeItemView_edgeLabel, 0);
        // 40 dp in pixels, rounded; at density 2.0 the icon is 80 px square.
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconView.setImageDrawable(array.getDrawable(R.styleable.EdgeItemView_edgeIcon));
        addView(iconView, new LayoutParams(size, size));
        textView = new TextView(context);
        textView.setText(array.getString(R.styleable.EdgeItemView_edgeText));
        textView.setTextSize(12);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Every attribute is read before this, because a TypedArray must not be used after it is
        // recycled.
        array.recycle();
        setDuplicateParentStateEnabled(false);
        // Because the children copy the tile's drawable state, a state-list drawable passed to
        // setIconBackground switches along with the tile.
        iconView.setDuplicateParentStateEnabled(true);
        textView.setDuplicateParentStateEnabled(true);
    }

    public int getLabel() {
        return label;
    }

    @Override
    public int getItemId() {
        return label;
    }

    public void setIconBackground(Drawable drawable) {
        iconView.setBackground(drawable);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
