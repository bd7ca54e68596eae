/*
 * Image view that flips its selected state on each click and reports every selection change to one
 * SelectChangedListener. The write flag is true for clicks and false for setSelected calls.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class SelectBox extends AppCompatImageView implements View.OnClickListener {
  private SelectChangedListener selectChangedListener;

  public SelectBox(Context context, AttributeSet attrs) {
    super(context, attrs);

    setOnClickListener(this);
  }

  public SelectChangedListener getOnSelectChangedListener() {
    return selectChangedListener;
  }

  /**
   * override the function that handle with the clicking of the user
   */
  @Override
  public void onClick(View view) {
    // Calling super skips this class's setSelected, so a click notifies the listener only once,
    // with write true.
    super.setSelected(!isSelected());
    if(selectChangedListener != null) {
      selectChangedListener.onSelectChanged(this, true, isSelected());
    }
  }

  /**
   * set the listener when the click be invoked
   */
  public void setOnSelectChangedListener(SelectChangedListener listener) {
    this.selectChangedListener = listener;
  }

  @Override
  public void setSelected(boolean selected) {
    // Programmatic calls report write false, and they notify even when the state did not change.
    super.setSelected(selected);
    if(selectChangedListener != null) {
      selectChangedListener.onSelectChanged(this, false, isSelected());
    }
  }

  public interface SelectChangedListener {
    void onSelectChanged(SelectBox selectBox, boolean write, boolean selected);
  }

}
