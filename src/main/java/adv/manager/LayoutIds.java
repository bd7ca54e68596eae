/*
 * Holds twenty-one public static int fields, each set from a fixed literal and not final, so any
 * code can reassign them. DordaVoFragment imports app.ids.LayoutIds, a different class with the
 * same simple name, so check the package when importing either one.
 */
package adv.manager;

public abstract class LayoutIds {

    public static int layoutIda = 2131492892;

    public static int layoutIdb = 2131492904;

    public static int layoutIdc = 2131492905;

    public static int layoutIdd = 2131492906;

    public static int layoutIde = 2131492907;

    public static int layoutIdf = 2131492908;

    public static int layoutIdg = 2131492929;

    public static int layoutIdh = 2131492930;

    public static int layoutIdi = 2131492931;

    public static int layoutIdj = 2131492932;

    public static int layoutIdk = 2131492933;

    public static int layoutIdl = 2131492934;

    public static int layoutIdm = 2131492935;

    public static int layoutIdn = 2131492938;

    public static int layoutIdo = 2131492939;

    public static int layoutIdp = 2131492940;

    public static int layoutIdq = 2131492947;

    public static int layoutIdr = 2131492977;

    public static int layoutIds = 2131492978;

    public static int layoutIdt = 2131493007;

    public static int layoutIdu = 2131493018;

}
