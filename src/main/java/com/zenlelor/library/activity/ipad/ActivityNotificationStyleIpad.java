package com.zenlelor.library.activity.ipad;

import com.zenlelor.library.activity.ActivityNotificationStyle;

/**
 * Tablet variant chosen by ActivityNotificationStyle.start; it only calls through to ActivityNotificationStyle.
 */
public class ActivityNotificationStyleIpad extends ActivityNotificationStyle {
}
