/*
 * A View that draws an optional icon centred above an optional single line of text, with the pair
 * centred vertically inside the padding. The constructor reads the icon, sizes, text, spacing and
 * tint from layout attributes. setTintList tints the icon and stores the list for the text colour.
 * onDraw chooses the selected or default state from isSelected(), so both the icon and the text
 * colour follow the view's selected state.
 */
package com.zenlelor.library.view.select;

import com.zenlelor.library.view.AppWallCountView;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import res.DrawableLoader;

import app.ids.Styleable;

import util.ColorStates;
import util.DensityUtils;

public class VerticalItemView extends View {
    private Drawable icon;
    private String text;
    private float textSize;
    private int iconSize;
    private int textMargin;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorStateList tintList;

    public VerticalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        TypedArray typedArray = getResources().obtainAttributes(attrs, Styleable.VerticalItemView);
        int iconId = typedArray.getResourceId(Styleable.VerticalItemView_icon, 0);
        iconSize = typedArray.getDimensionPixelSize(Styleable.VerticalItemView_iconSize, 0);
        textSize = typedArray.getDimension(Styleable.VerticalItemView_textSize, 0.0f);
        text = typedArray.getString(Styleable.VerticalItemView_text);
        textMargin = typedArray.getDimensionPixelOffset(Styleable.VerticalItemView_textSpacing, 0);
        // This local shadows the field; the field is only set through setTintList below.
        ColorStateList tintList = typedArray.getColorStateList(Styleable.VerticalItemView_tint);
        typedArray.recycle();
        if (iconId != 0) {
            icon = DrawableLoader.load(context, iconId);
        }
        if (tintList != null) {
            // Runs after the icon is loaded, because setTintList only tints an icon that already
            // exists.
            setTintList(tintList);
        }
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        // The text's height is taken as textSize. Example: icon 24px, spacing 4px and text 12px
        // give a block 40px tall, so in a 100px view with no padding the block starts at y = 30.
        int height = (int) (iconSize + textMargin + textSize);
        int y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
        if (icon != null) {
            // Integer halving means an odd iconSize loses a pixel: 25 gives bounds 24px wide.
            icon.setBounds(centerX - iconSize / 2, y, centerX + iconSize / 2, iconSize + y);
            // The drawable must get the state before drawing so a state-aware icon or tint shows
            // the selected look.
            icon.setState(isSelected() ? ColorStates.stateSelected : ColorStates.stateDefault);
            icon.getCurrent().draw(canvas);
        }
        if (text != null) {
            // With the numbers above, the text centre is at 30 + 24 + 4 + 6 = 64.
            float textY = y + iconSize + textMargin + textSize / 2.0f;
            if (tintList != null) {
                textPaint.setColor(tintList.getColorForState(
                        isSelected() ? ColorStates.stateSelected : ColorStates.stateDefault, -1));
            } else {
                textPaint.setColor(Color.WHITE);
            }
            canvas.drawText(text, centerX, AppWallCountView.getCenteredBaseline(textPaint, textY), textPaint);
        }
    }

    public void setTintList(ColorStateList colorStateList) {
        tintList = colorStateList;
        if (icon != null) {
            // The wrapped drawable replaces icon, so onDraw draws the tinted one.
            icon = DrawableCompat.wrap(icon);
            DrawableCompat.setTintList(icon, colorStateList);
        }
        // postInvalidate may be called from any thread; it schedules a redraw with the new tint.
        postInvalidate();
    }
}
