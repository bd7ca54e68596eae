/*
 * Builds its children in code: a weighted text column with the title and a hidden summary, a tips
 * text and a check box that cannot be clicked. Title, key and default come from the
 * PreferenceItemView styleable attributes. The box shows the stored boolean for the key, read at
 * construction and on refresh. Clicks are wired only once setOnPreferenceChangedListener is
 * called. Each click then flips the box, stores the value, posts a SettingChangedEvent through
 * MainThreadDispatcher and calls the listener.
 */
package com.zenlelor.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.core.AppPreferences;
import app.event.SettingChangedEvent;
import app.mainthread.MainThreadDispatcher;
import sound.booster.virtualizer.equalizer.R;

/**
 * A settings row: title, optional summary and tips text; with a preference key it is a switch whose
 * state is kept in AppPreferences under that key, and a tap flips it and tells the listener.
 */
public class PreferenceItemView extends LinearLayout implements View.OnClickListener {

    public interface OnPreferenceChangedListener {
        void onPreferenceChanged(PreferenceItemView view, boolean checked);
    }

    private final TextView summaryView;
    private final TextView tipsView;
    private final CheckBox checkBox;
    private final String key;
    private final boolean defaultValue;
    private OnPreferenceChangedListener listener;

    public PreferenceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreferenceItemView);
        String title = a.getString(R.styleable.PreferenceItemView_text);
        key = a.getString(R.styleable.PreferenceItemView_preferenceKey);
        defaultValue = a.getBoolean(R.styleable.PreferenceItemView_preferenceDefault, false);
        // All values are read before recycle, since the TypedArray must not be used after it.
        a.recycle();
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setTag("controlText");
        texts.addView(titleView);
        summaryView = new TextView(context);
        summaryView.setVisibility(GONE);
        summaryView.setTag("controlExtraText");
        texts.addView(summaryView);
        // Width 0 with weight 1 gives the text column all the width left after the tips text and
        // the check box.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tipsView = new TextView(context);
        addView(tipsView);
        checkBox = new AppCompatCheckBox(context);
        checkBox.setTag("selectBox");
        // Not clickable, so a tap on the box does not toggle it directly. The row's onClick does
        // the flip, keeping the box and the stored value in step.
        checkBox.setClickable(false);
        // Without a key the box is hidden, and refresh reads nothing.
        checkBox.setVisibility(TextUtils.isEmpty(key) ? GONE : VISIBLE);
        addView(checkBox);
        refresh();
    }

    public void setSummary(int resId) {
        setSummary(getContext().getString(resId));
    }

    public void setSummary(String summary) {
        summaryView.setText(summary);
        // Setting a summary also shows it; setSummaryVisible(false) hides it again but keeps the
        // text.
        setSummaryVisible(true);
    }

    public void setSummaryVisible(boolean visible) {
        summaryView.setVisibility(visible ? VISIBLE : GONE);
    }

    public TextView getTipsView() {
        return tipsView;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /** Re-reads the stored state. */
    public void refresh() {
        if (!TextUtils.isEmpty(key)) {
            checkBox.setChecked(AppPreferences.getInstance().getBoolean(key, defaultValue));
        }
    }

    public void setOnPreferenceChangedListener(OnPreferenceChangedListener listener) {
        this.listener = listener;
        // This is what makes the row clickable. The handler is installed even when the listener
        // passed is null.
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The box is flipped before storing, so isChecked already returns the new value when the
        // event is posted and the listener runs.
        boolean checked = !checkBox.isChecked();
        checkBox.setChecked(checked);
        AppPreferences.getInstance().putBoolean(key, checked);
        MainThreadDispatcher.getInstance().dispatch(new SettingChangedEvent());
        if (listener != null) {
            listener.onPreferenceChanged(this, checked);
        }
    }
}
