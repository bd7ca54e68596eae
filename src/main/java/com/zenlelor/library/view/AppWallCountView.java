/*
 * Shows the count from AppWallManager as centered text in a square view sized from the text height
 * plus padding. It reads the count on attach, then observes the manager until detach, hiding
 * itself while the count is zero or less.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.ids.Styleable;

import appwall.AppWallManager;

import observable.DataObservable;

public class AppWallCountView extends View implements DataObservable.DataObserver {
    private String text = "7";
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSize = 16f;
    private float padding = 6f;

    /**
     * Centers the whole font box on centerY: baseline = centerY + (bottom − top)/2 − descent. E.g.
     * top −20, bottom 6, descent 5 and centerY 10 give 10 + 13 − 5 = 18.
     */
    public static float getCenteredBaseline(Paint paint, float centerY) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float fontHeight = fm.bottom - fm.top;
        return centerY - fm.descent + fontHeight / 2;
    }

    /**
     * Ascent is negative, so e.g. ascent −14.2 and descent 3.5 give ceil(17.7) = 18.
     */
    public static int getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    public AppWallCountView(Context context, AttributeSet attr) {
        super(context, attr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Attribute dimensions override the field defaults above, and the array is recycled once
        // both are read.
        TypedArray typedArray = context.obtainStyledAttributes(attr, Styleable.AppWallCountView);
        textSize = typedArray.getDimension(Styleable.AppWallCountView_textSize, textSize);
        padding = typedArray.getDimension(Styleable.AppWallCountView_padding, padding);
        typedArray.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reading the count before registering means the view is correct even if no change is ever
        // notified.
        onDataChanged();
        AppWallManager.getInstance().addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppWallManager.getInstance().removeObserver(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Texts of two or more characters are drawn at 72% of textSize so they fit the same
        // square, with small pixel shifts tuned for each case.
        if (text != null && text.length() > 1) {
            textPaint.setTextSize(textSize * 0.72f);
            canvas.drawText(text, getWidth()/2f, getCenteredBaseline(textPaint, getHeight()/2f)-0.5f, textPaint);
        } else {
            textPaint.setTextSize(textSize);
            canvas.drawText(text, getWidth()/2f-0.5f, getCenteredBaseline(textPaint, getHeight()/2f)-2, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        // Width and height are both forced to text height plus padding, so the view is always
        // square whatever the parent asks.
        int sizeSpec = MeasureSpec.makeMeasureSpec((int)(getTextHeight(textPaint) + padding), MeasureSpec.EXACTLY);
        super.onMeasure(sizeSpec, sizeSpec);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    public void onDataChanged() {
        int count = AppWallManager.getInstance().getCount();
        if (count > 0) {
            setText(String.valueOf(count));
            setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the view's space, so neighbours do not move when the count drops to
            // zero.
            setVisibility(INVISIBLE);
        }
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }
}
