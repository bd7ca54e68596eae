package model;

/**
 * One notification style offered on the style screen: the style value saved in preferences and its
 * preview drawables (index 0 for light themes, 1 for the others).
 */
public class NotificationStyleItem {

    private final int style;
    private final int[] drawables;

    public NotificationStyleItem(int style, int[] drawables) {
        this.style = style;
        this.drawables = drawables;
    }

    public int getStyle() {
        return style;
    }

    public int[] getDrawables() {
        return drawables;
    }
}
