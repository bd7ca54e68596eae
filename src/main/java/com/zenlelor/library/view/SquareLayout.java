/*
 * Relative layout whose height is its measured width times aspectRatio, read from the styled
 * attribute with a default of 1.0.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ids.Styleable;

/**
 * Implement squares that inherit from RelativeLayout
 */
public class SquareLayout extends RelativeLayout {
  private float aspectRatio = 1.0f;

  public SquareLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, Styleable.SquareLayout);
    aspectRatio = a.getFloat(Styleable.SquareLayout_aspectRatio, 1.0f);
    a.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The width comes from the parent's spec via getDefaultSize with a minimum of 0.
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

    int sideLength = getMeasuredWidth();
    int widthSpec = MeasureSpec.makeMeasureSpec(sideLength, MeasureSpec.EXACTLY);
    // For example, a width of 300 and a ratio of 0.5 give a height of 150. Both specs are EXACTLY,
    // so the children measure against these sizes.
    int heightSpec = MeasureSpec.makeMeasureSpec((int) (sideLength * aspectRatio), MeasureSpec.EXACTLY);

    super.onMeasure(widthSpec, heightSpec);
  }
}
