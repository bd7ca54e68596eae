/*
 * Holds fifteen public static int fields, each set from a fixed literal when the class loads. None
 * are final, so any code can reassign them and later reads see the new value. The class declares
 * no constructor or methods.
 */
package adv.manager;

public abstract class DrawableIds {

    public static int drawableIda = 2131230841;

    public static int drawableIdb = 2131230842;

    public static int drawableIdc = 2131230843;

    public static int drawableIdd = 2131230844;

    public static int drawableIde = 2131230845;

    public static int drawableIdf = 2131230846;

    public static int drawableIdg = 2131230847;

    public static int drawableIdh = 2131230880;

    public static int drawableIdi = 2131230886;

    public static int drawableIdj = 2131230887;

    public static int drawableIdk = 2131230889;

    public static int drawableIdl = 2131231062;

    public static int drawableIdm = 2131231073;

    public static int drawableIdn = 2131231074;

    public static int drawableIdo = 2131231265;

}
