package app.ids;

/**
 * Its single value is 65239 above the largest LayoutIds value, so it matches no ViewIds or
 * LayoutIds field.
 */
public abstract class MiscIds {
    public static int miscIda = 2131558400;
}
