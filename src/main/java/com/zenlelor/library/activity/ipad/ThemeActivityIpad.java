package com.zenlelor.library.activity.ipad;

import com.zenlelor.library.activity.ThemeActivity;

/** Tablet variant chosen by ThemeActivity.launch; everything is ThemeActivity's. */
public class ThemeActivityIpad extends ThemeActivity {
}
