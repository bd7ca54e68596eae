package app.ids;

/** Dimension ids read by name. */
public class DimenIds {
    public static int buttonCornerBase = R.dimen.button_corner_base;
}
