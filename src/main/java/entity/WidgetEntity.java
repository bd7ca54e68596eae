package entity;

/** One home-screen widget of the widget list: its provider class, label and appwidget-provider XML. */
public class WidgetEntity {
    private final Class<?> widget;
    private final int labelRes;
    private final int infoRes;

    public WidgetEntity(Class<?> widget, int labelRes, int infoRes) {
        this.widget = widget;
        this.labelRes = labelRes;
        this.infoRes = infoRes;
    }

    public Class<?> getWidget() {
        return widget;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getInfoRes() {
        return infoRes;
    }
}
