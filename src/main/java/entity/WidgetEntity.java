package entity;

/** One home-screen widget the widget list offers: its provider, label and provider info. */
public class WidgetEntity {
    private final Class<?> widgetClass;
    private final int labelRes;
    private final int infoRes;

    public WidgetEntity(Class<?> widgetClass, int labelRes, int infoRes) {
        this.widgetClass = widgetClass;
        this.labelRes = labelRes;
        this.infoRes = infoRes;
    }

    public Class<?> getWidgetClass() {
        return widgetClass;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getInfoRes() {
        return infoRes;
    }
}
