package com.zenlelor.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prisario.equalizer.activity.FirstLaunchGuideActivity;
import com.zenlelor.library.activity.ipad.EqualizerActivityIpad;

import app.core.AppPreferences;
import util.ScreenUtil;

/**
 * The launcher entry: opens the first-launch guide until it has been shown, else the main screen
 * (its pad variant on a tablet), and closes itself.
 */
public class ActivityWelcome extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> target;
        if (AppPreferences.getInstance().isShowFirstLaunchGuide()) {
            target = FirstLaunchGuideActivity.class;
        } else {
            target = ScreenUtil.isTablet(this) ? EqualizerActivityIpad.class : EqualizerActivity.class;
        }
        Intent intent = new Intent(this, target);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
