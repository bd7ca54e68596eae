package common.app.base.skin.event;

/** Posted on the bus by ColorThemeManager when the colour theme changes. */
public class ThemeChangeEvent {
}
