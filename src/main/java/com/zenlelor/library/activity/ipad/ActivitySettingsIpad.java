package com.zenlelor.library.activity.ipad;

import com.zenlelor.library.activity.ActivitySettings;

/**
 * Tablet variant chosen by ActivitySettings.start; it only calls through to ActivitySettings.
 */
public class ActivitySettingsIpad extends ActivitySettings {
}
