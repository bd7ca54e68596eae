package app.model;

/** One tile of the theme picker: the theme's id (theme_01..theme_10) and its preview picture. */
public class ThemeItem {
    private final String name;
    private final int previewRes;

    public ThemeItem(String name, int previewRes) {
        this.name = name;
        this.previewRes = previewRes;
    }

    public String getName() {
        return name;
    }

    public int getPreviewRes() {
        return previewRes;
    }
}
