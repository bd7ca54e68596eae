/*
 * Static copies of the XML ids that describe the 1x1, 4x1, effect 4x1 and equalizer home-screen
 * widgets' provider info.
 */
package app.ids;

import sound.booster.virtualizer.equalizer.R;

/** The widgets' appwidget-provider XML. */
public abstract class WidgetInfoIds {
    public static int widget1x1Info = R.xml.widget_1x1_info;
    public static int widget4x1Info = R.xml.widget_4x1_info;
    public static int widgetEffect4x1Info = R.xml.widget_effect_4x1_info;
    public static int widgetEqualizerInfo = R.xml.widget_equalizer_info;
}
