package com.prisario.appwall.display;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import sound.booster.virtualizer.equalizer.R;

/**
 * Stand-in for the app wall's gift centre: the stand-in wall has no gifts, so the page says so.
 */
public class GiftActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.app_wall_empty);
        setContentView(textView);
    }
}
