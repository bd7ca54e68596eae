package com.zenlelor.library.activity.ipad;

import com.zenlelor.library.activity.ActivityVisualizer;

/** Tablet variant chosen by ActivityVisualizer.launch; everything is ActivityVisualizer's. */
public class ActivityVisualizerIpad extends ActivityVisualizer {
}
