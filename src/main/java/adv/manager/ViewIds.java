/*
 * Holds eighty-one public static int fields. Seventy-seven are fixed literals, and the last four
 * copy R.id.brand, R.id.icon, R.id.stateIcon and R.id.title when the class initializes. None are
 * final, so any code can reassign them and later reads see the new value. The copies don't follow
 * a later change to the R.id fields. DordaVoFragment imports app.ids.ViewIds, a different class
 * with the same simple name, so check the package when importing.
 */
package adv.manager;

import sound.booster.virtualizer.equalizer.R;

public abstract class ViewIds {

    /**
     * Twenty-six fields named with capital letters A to Z, each set from a literal.
     */
    public static int viewIdA = 2131296372;

    public static int viewIdB = 2131296373;

    public static int viewIdC = 2131296374;

    public static int viewIdD = 2131296375;

    public static int viewIdE = 2131296376;

    public static int viewIdF = 2131296377;

    public static int viewIdG = 2131296378;

    public static int viewIdH = 2131296379;

    public static int viewIdI = 2131296380;

    public static int viewIdJ = 2131296381;

    public static int viewIdK = 2131296408;

    public static int viewIdL = 2131296409;

    public static int viewIdM = 2131296411;

    public static int viewIdN = 2131296414;

    public static int viewIdO = 2131296415;

    public static int viewIdP = 2131296416;

    public static int viewIdQ = 2131296417;

    public static int viewIdR = 2131296418;

    public static int viewIdS = 2131296419;

    public static int viewIdT = 2131296421;

    public static int viewIdU = 2131296423;

    public static int viewIdV = 2131296424;

    public static int viewIdW = 2131296425;

    public static int viewIdX = 2131296426;

    public static int viewIdY = 2131296427;

    public static int viewIdZ = 2131296428;

    /**
     * From here, lowercase names a to z alternate with a0 to y0. There is no z0, so viewIdz has no
     * partner.
     */
    public static int viewIda = 2131296341;

    public static int viewIda0 = 2131296429;

    public static int viewIdb = 2131296342;

    public static int viewIdb0 = 2131296430;

    public static int viewIdc = 2131296343;

    public static int viewIdc0 = 2131296432;

    public static int viewIdd = 2131296344;

    public static int viewIdd0 = 2131296758;

    public static int viewIde = 2131296345;

    public static int viewIde0 = 2131296760;

    public static int viewIdf = 2131296346;

    public static int viewIdf0 = 2131296761;

    public static int viewIdg = 2131296347;

    public static int viewIdg0 = 2131296762;

    public static int viewIdh = 2131296351;

    public static int viewIdh0 = 2131296763;

    public static int viewIdi = 2131296352;

    public static int viewIdi0 = 2131296764;

    public static int viewIdj = 2131296353;

    public static int viewIdj0 = 2131296765;

    public static int viewIdk = 2131296355;

    public static int viewIdk0 = 2131296766;

    public static int viewIdl = 2131296356;

    public static int viewIdl0 = 2131296768;

    public static int viewIdm = 2131296357;

    public static int viewIdm0 = 2131296769;

    public static int viewIdn = 2131296358;

    public static int viewIdn0 = 2131296770;

    public static int viewIdo = 2131296359;

    public static int viewIdo0 = 2131296771;

    public static int viewIdp = 2131296360;

    public static int viewIdp0 = 2131296772;

    public static int viewIdq = 2131296361;

    public static int viewIdq0 = 2131296777;

    public static int viewIdr = 2131296363;

    public static int viewIdr0 = 2131296778;

    public static int viewIds = 2131296364;

    public static int viewIds0 = 2131296779;

    public static int viewIdt = 2131296365;

    public static int viewIdt0 = 2131296780;

    public static int viewIdu = 2131296366;

    public static int viewIdu0 = 2131296856;

    public static int viewIdv = 2131296367;

    public static int viewIdv0 = 2131296857;

    public static int viewIdw = 2131296368;

    public static int viewIdw0 = 2131296944;

    public static int viewIdx = 2131296369;

    public static int viewIdx0 = 2131297301;

    public static int viewIdy = 2131296370;

    public static int viewIdy0 = 2131297302;

    public static int viewIdz = 2131296371;

    /**
     * Read from the imported R.id fields at class initialization, unlike the literal fields above;
     * each of these four is named after its R.id field.
     */
    public static int brand = R.id.brand;
    public static int icon = R.id.icon;
    public static int stateIcon = R.id.stateIcon;
    public static int title = R.id.title;
}
