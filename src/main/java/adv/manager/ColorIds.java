/*
 * Holds seven public static int fields set from fixed literals; none are final, so any code can
 * reassign them.
 */
package adv.manager;

public abstract class ColorIds {

    public static int colorIda = 2131099689;

    public static int colorIdb = 2131099690;

    public static int colorIdc = 2131099691;

    public static int colorIdd = 2131099914;

    public static int colorIde = 2131099915;

    public static int colorIdf = 2131099916;

    public static int colorIdg = 2131099917;

}
