package app.ids;

/** Colour ids read by name. */
public class ColorIds {
    public static int dialogTextDark = R.color.dialog_text_dark;
    public static int dialogTextLight = R.color.dialog_text_light;
    public static int dialogTitleDark = R.color.dialog_title_dark;
    public static int dialogTitleLight = R.color.dialog_title_light;
}
