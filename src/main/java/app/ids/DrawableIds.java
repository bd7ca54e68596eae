package app.ids;

/** Holder for drawable ids. */
public abstract class DrawableIds {
    public static int decorateNone = R.drawable.decorate_none;
    public static int decorateStar = R.drawable.decorate_star;
    public static int decorateHeart = R.drawable.decorate_heart;
    public static int decorateDot = R.drawable.decorate_dot;
    public static int decorateRing = R.drawable.decorate_ring;
}
