package com.zenlelor.library.activity.ipad;

import com.zenlelor.library.activity.ActivityPreset;

/**
 * Tablet variant chosen by ActivityPreset.start; it only calls through to ActivityPreset.
 */
public class ActivityPresetIpad extends ActivityPreset {
}
