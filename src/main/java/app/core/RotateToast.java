package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import util.AppContext;

/**
 * A floating label over the current screen: the knob percentage above a turned knob, or a short
 * message such as the play hint. It is drawn in the content frame of the activity in front.
 */
public class RotateToast {
    private static final int HEIGHT_DP = 45;

    private final TextView textView;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColor = 0xCC000000;
    private int topMargin;
    private long duration;
    private int x = -1;
    private int y = -1;
    private final Runnable hideTask = this::hide;

    public RotateToast(Context context) {
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(0xFFFFFFFF);
        int padding = dp(16);
        textView.setPadding(padding, 0, padding, 0);
        background.setCornerRadius(dp(HEIGHT_DP) / 2f);
        refresh();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** Screen y of the toast's top edge when it is shown without a position. */
    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /** How long a shown toast stays, in ms; 0 keeps it until hide. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Applies the current background colour. */
    public void refresh() {
        background.setColor(backgroundColor);
        textView.setBackground(background);
    }

    /** Shows text centred on window x with its top at window y. */
    public void show(String text, int x, int y) {
        setText(text);
        this.x = x;
        this.y = y;
        show();
    }

    /** Shows the toast at the last position, or centred at the top margin when none was given. */
    public void show() {
        refresh();
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (textView.getParent() != content) {
            if (textView.getParent() != null) {
                ((ViewGroup) textView.getParent()).removeView(textView);
            }
            content.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(HEIGHT_DP)));
        }
        int[] origin = new int[2];
        content.getLocationInWindow(origin);
        final int centerX = (x >= 0 ? x : origin[0] + content.getWidth() / 2) - origin[0];
        final int top = (y >= 0 ? y : topMargin) - origin[1];
        textView.setVisibility(View.VISIBLE);
        textView.bringToFront();
        textView.post(() -> {
            textView.setTranslationX(centerX - textView.getWidth() / 2f);
            textView.setTranslationY(top);
        });
        textView.removeCallbacks(hideTask);
        if (duration > 0) {
            textView.postDelayed(hideTask, duration);
        }
    }

    public void hide() {
        textView.removeCallbacks(hideTask);
        textView.setVisibility(View.GONE);
    }

    private int dp(int value) {
        return (int) (value * textView.getResources().getDisplayMetrics().density + 0.5f);
    }
}
