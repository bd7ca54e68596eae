package com.zenlelor.library.activity.ipad;

import com.zenlelor.library.activity.ActivitySelectLanguage;

/**
 * Tablet variant chosen by ActivitySelectLanguage.start; it only calls through to ActivitySelectLanguage.
 */
public class ActivitySelectLanguagePad extends ActivitySelectLanguage {
}
