/*
 * Collects view identifiers in public static int fields, so other code can look up views through
 * ViewIds rather than R.id. The first block assigns fixed integer literals under names built from
 * a letter and an optional digit, with a few readable names mixed in. The second block copies each
 * value from R.id when the class is initialized, mostly in alphabetical order, with a short
 * unsorted tail. Nothing here reads its own fields, and because none is final, a reassignment from
 * outside changes what every later reader gets.
 */
package app.ids;

import sound.booster.virtualizer.equalizer.R;

/**
 * Marked abstract so it cannot be created with new. It carries no instance state, and each field
 * is a single value shared by all code that sees this class.
 */
public abstract class ViewIds {
    /**
     * Each uppercase letter owns up to eight literal fields: the bare name plus suffixes 0 through
     * 6, for example viewIdA, then viewIdA0 up to viewIdA6. Only the names form this grid; the
     * values are independent literals that nothing here checks against R.
     */
    public static int viewIdA = 2131296518;

    public static int viewIdA0 = 2131296645;

    public static int viewIdA1 = 2131296736;

    public static int viewIdA2 = 2131296891;

    public static int viewIdA3 = 2131296995;

    public static int viewIdA4 = 2131297075;

    public static int viewIdA5 = 2131297227;

    public static int viewIdA6 = 2131297377;

    public static int viewIdB = 2131296519;

    public static int viewIdB0 = 2131296646;

    public static int viewIdB1 = 2131296738;

    public static int viewIdB2 = 2131296892;

    public static int viewIdB3 = 2131296996;

    public static int viewIdB4 = 2131297086;

    public static int viewIdB5 = 2131297230;

    public static int viewIdB6 = 2131297378;

    /**
     * Literal fields are not compile-time constants because they are not final, so they cannot be
     * switch case labels and are never inlined into callers. Each read fetches the current field
     * value.
     */
    public static int viewIdC = 2131296520;

    public static int viewIdC0 = 2131296647;

    public static int viewIdC1 = 2131296742;

    public static int viewIdC2 = 2131296893;

    public static int viewIdC3 = 2131296997;

    public static int viewIdC4 = 2131297091;

    public static int viewIdC5 = 2131297231;

    public static int viewIdC6 = 2131297379;

    public static int viewIdD = 2131296521;

    public static int viewIdD0 = 2131296648;

    public static int viewIdD1 = 2131296743;

    public static int viewIdD2 = 2131296894;

    public static int viewIdD3 = 2131296998;

    /**
     * edgeList fills the slot of viewIdD4, so that name does not exist in row D. Like its
     * neighbours it holds a literal rather than an R.id value, so it keeps this number even if R
     * changes.
     */
    public static int edgeList = 2131297097;

    public static int viewIdD5 = 2131297245;

    public static int viewIdD6 = 2131297380;

    public static int viewIdE = 2131296522;

    public static int viewIdE0 = 2131296654;

    public static int viewIdE1 = 2131296744;

    public static int viewIdE2 = 2131296895;

    public static int viewIdE3 = 2131296999;

    public static int viewIdE4 = 2131297098;

    public static int viewIdE5 = 2131297264;

    public static int viewIdE6 = 2131297381;

    public static int viewIdF = 2131296523;

    /**
     * edgeItemBackground, edgeItemDelete, edgeItemName and edgeItemEdit fill the suffix-0 slots of
     * rows F, G, H and I, so viewIdF0, viewIdG0, viewIdH0 and viewIdI0 do not exist.
     */
    public static int edgeItemBackground = 2131296657;

    public static int viewIdF1 = 2131296745;

    public static int viewIdF2 = 2131296896;

    public static int viewIdF3 = 2131297000;

    public static int viewIdF4 = 2131297099;

    public static int viewIdF5 = 2131297265;

    public static int viewIdF6 = 2131297382;

    public static int viewIdG = 2131296524;

    /**
     * Like the other edge item names this is a literal, so a view lookup with it matches only a
     * view whose id equals this exact number, whatever the layout file calls that view.
     */
    public static int edgeItemDelete = 2131296658;

    public static int viewIdG1 = 2131296746;

    public static int viewIdG2 = 2131296897;

    public static int viewIdG3 = 2131297001;

    public static int viewIdG4 = 2131297100;

    public static int viewIdG5 = 2131297266;

    public static int viewIdG6 = 2131297383;

    public static int viewIdH = 2131296525;

    public static int edgeItemName = 2131296659;

    public static int viewIdH1 = 2131296747;

    public static int viewIdH2 = 2131296898;

    public static int viewIdH3 = 2131297002;

    public static int viewIdH4 = 2131297101;

    public static int viewIdH5 = 2131297269;

    public static int viewIdH6 = 2131297384;

    public static int viewIdI = 2131296526;

    public static int edgeItemEdit = 2131296660;

    public static int viewIdI1 = 2131296748;

    public static int viewIdI2 = 2131296903;

    public static int viewIdI3 = 2131297003;

    public static int viewIdI4 = 2131297109;

    public static int viewIdI5 = 2131297270;

    public static int viewIdI6 = 2131297385;

    /**
     * From row J the suffix-0 members return under their usual names, and every row from J to Z
     * keeps the full eight-member shape.
     */
    public static int viewIdJ = 2131296531;

    public static int viewIdJ0 = 2131296669;

    public static int viewIdJ1 = 2131296752;

    public static int viewIdJ2 = 2131296904;

    public static int viewIdJ3 = 2131297004;

    public static int viewIdJ4 = 2131297116;

    public static int viewIdJ5 = 2131297271;

    public static int viewIdJ6 = 2131297386;

    public static int viewIdK = 2131296535;

    public static int viewIdK0 = 2131296670;

    public static int viewIdK1 = 2131296757;

    public static int viewIdK2 = 2131296938;

    public static int viewIdK3 = 2131297005;

    public static int viewIdK4 = 2131297117;

    public static int viewIdK5 = 2131297273;

    public static int viewIdK6 = 2131297387;

    public static int viewIdL = 2131296537;

    public static int viewIdL0 = 2131296671;

    public static int viewIdL1 = 2131296759;

    public static int viewIdL2 = 2131296939;

    public static int viewIdL3 = 2131297006;

    public static int viewIdL4 = 2131297118;

    public static int viewIdL5 = 2131297274;

    public static int viewIdL6 = 2131297388;

    public static int viewIdM = 2131296538;

    public static int viewIdM0 = 2131296672;

    public static int viewIdM1 = 2131296783;

    public static int viewIdM2 = 2131296950;

    public static int viewIdM3 = 2131297007;

    public static int viewIdM4 = 2131297119;

    public static int viewIdM5 = 2131297275;

    public static int viewIdM6 = 2131297389;

    public static int viewIdN = 2131296539;

    public static int viewIdN0 = 2131296673;

    public static int viewIdN1 = 2131296795;

    public static int viewIdN2 = 2131296951;

    public static int viewIdN3 = 2131297008;

    public static int viewIdN4 = 2131297120;

    public static int viewIdN5 = 2131297279;

    public static int viewIdN6 = 2131297390;

    public static int viewIdO = 2131296541;

    public static int viewIdO0 = 2131296674;

    public static int viewIdO1 = 2131296798;

    public static int viewIdO2 = 2131296952;

    public static int viewIdO3 = 2131297009;

    public static int viewIdO4 = 2131297121;

    public static int viewIdO5 = 2131297281;

    public static int viewIdO6 = 2131297391;

    public static int viewIdP = 2131296542;

    public static int viewIdP0 = 2131296675;

    public static int viewIdP1 = 2131296799;

    public static int viewIdP2 = 2131296953;

    public static int viewIdP3 = 2131297010;

    public static int viewIdP4 = 2131297122;

    public static int viewIdP5 = 2131297284;

    public static int viewIdP6 = 2131297392;

    public static int viewIdQ = 2131296543;

    public static int viewIdQ0 = 2131296682;

    public static int viewIdQ1 = 2131296800;

    public static int viewIdQ2 = 2131296954;

    public static int viewIdQ3 = 2131297011;

    public static int viewIdQ4 = 2131297123;

    public static int viewIdQ5 = 2131297286;

    public static int viewIdQ6 = 2131297393;

    /**
     * Distinct values are not enforced here. If two fields ever held the same number, both names
     * would address the same view, and nothing in this class would signal it.
     */
    public static int viewIdR = 2131296559;

    public static int viewIdR0 = 2131296683;

    public static int viewIdR1 = 2131296801;

    public static int viewIdR2 = 2131296960;

    public static int viewIdR3 = 2131297012;

    public static int viewIdR4 = 2131297129;

    public static int viewIdR5 = 2131297288;

    public static int viewIdR6 = 2131297394;

    public static int viewIdS = 2131296562;

    public static int viewIdS0 = 2131296684;

    public static int viewIdS1 = 2131296802;

    public static int viewIdS2 = 2131296961;

    public static int viewIdS3 = 2131297013;

    public static int viewIdS4 = 2131297130;

    public static int viewIdS5 = 2131297300;

    public static int viewIdS6 = 2131297395;

    public static int viewIdT = 2131296563;

    public static int viewIdT0 = 2131296685;

    public static int viewIdT1 = 2131296807;

    public static int viewIdT2 = 2131296962;

    public static int viewIdT3 = 2131297014;

    public static int viewIdT4 = 2131297131;

    public static int viewIdT5 = 2131297303;

    public static int viewIdT6 = 2131297396;

    public static int viewIdU = 2131296564;

    public static int viewIdU0 = 2131296686;

    public static int viewIdU1 = 2131296808;

    public static int viewIdU2 = 2131296963;

    public static int viewIdU3 = 2131297015;

    public static int viewIdU4 = 2131297152;

    public static int viewIdU5 = 2131297304;

    public static int viewIdU6 = 2131297397;

    public static int viewIdV = 2131296566;

    public static int viewIdV0 = 2131296687;

    public static int viewIdV1 = 2131296809;

    public static int viewIdV2 = 2131296964;

    public static int viewIdV3 = 2131297016;

    public static int viewIdV4 = 2131297153;

    public static int viewIdV5 = 2131297305;

    public static int viewIdV6 = 2131297398;

    public static int viewIdW = 2131296567;

    public static int viewIdW0 = 2131296688;

    public static int viewIdW1 = 2131296810;

    public static int viewIdW2 = 2131296965;

    public static int viewIdW3 = 2131297017;

    public static int viewIdW4 = 2131297154;

    public static int viewIdW5 = 2131297306;

    public static int viewIdW6 = 2131297399;

    public static int viewIdX = 2131296568;

    public static int viewIdX0 = 2131296690;

    public static int viewIdX1 = 2131296811;

    public static int viewIdX2 = 2131296966;

    public static int viewIdX3 = 2131297026;

    public static int viewIdX4 = 2131297155;

    public static int viewIdX5 = 2131297307;

    public static int viewIdX6 = 2131297400;

    public static int viewIdY = 2131296569;

    public static int viewIdY0 = 2131296691;

    public static int viewIdY1 = 2131296823;

    public static int viewIdY2 = 2131296967;

    public static int viewIdY3 = 2131297027;

    public static int viewIdY4 = 2131297156;

    public static int viewIdY5 = 2131297323;

    public static int viewIdY6 = 2131297401;

    /**
     * viewIdZ and its suffixed members end the uppercase rows; the lowercase rows that follow are
     * wider.
     */
    public static int viewIdZ = 2131296582;

    public static int viewIdZ0 = 2131296692;

    public static int viewIdZ1 = 2131296824;

    public static int viewIdZ2 = 2131296968;

    public static int viewIdZ3 = 2131297028;

    public static int viewIdZ4 = 2131297157;

    public static int viewIdZ5 = 2131297324;

    public static int viewIdZ6 = 2131297402;

    /**
     * Lowercase rows a to i have nine members each, the bare name plus suffixes 0 through 7, one
     * more than the uppercase rows, so viewIda7 exists while viewIdA7 does not.
     */
    public static int viewIda = 2131296361;

    public static int viewIda0 = 2131296583;

    public static int viewIda1 = 2131296693;

    public static int viewIda2 = 2131296825;

    public static int viewIda3 = 2131296969;

    public static int viewIda4 = 2131297029;

    public static int viewIda5 = 2131297158;

    public static int viewIda6 = 2131297326;

    public static int viewIda7 = 2131297403;

    public static int viewIdb = 2131296364;

    public static int viewIdb0 = 2131296584;

    public static int viewIdb1 = 2131296694;

    public static int viewIdb2 = 2131296832;

    public static int viewIdb3 = 2131296970;

    public static int viewIdb4 = 2131297030;

    public static int viewIdb5 = 2131297159;

    public static int viewIdb6 = 2131297327;

    public static int viewIdb7 = 2131297404;

    public static int viewIdc = 2131296366;

    public static int viewIdc0 = 2131296590;

    public static int viewIdc1 = 2131296695;

    public static int viewIdc2 = 2131296835;

    public static int viewIdc3 = 2131296971;

    public static int viewIdc4 = 2131297034;

    public static int viewIdc5 = 2131297170;

    public static int viewIdc6 = 2131297328;

    public static int viewIdc7 = 2131297405;

    public static int viewIdd = 2131296386;

    public static int viewIdd0 = 2131296592;

    public static int viewIdd1 = 2131296696;

    public static int viewIdd2 = 2131296842;

    public static int viewIdd3 = 2131296972;

    public static int viewIdd4 = 2131297035;

    public static int viewIdd5 = 2131297171;

    public static int viewIdd6 = 2131297337;

    public static int viewIdd7 = 2131297406;

    public static int viewIde = 2131296388;

    public static int viewIde0 = 2131296593;

    public static int viewIde1 = 2131296697;

    public static int viewIde2 = 2131296843;

    public static int viewIde3 = 2131296973;

    public static int viewIde4 = 2131297050;

    public static int viewIde5 = 2131297172;

    public static int viewIde6 = 2131297338;

    public static int viewIde7 = 2131297407;

    public static int viewIdf = 2131296446;

    public static int viewIdf0 = 2131296595;

    public static int viewIdf1 = 2131296698;

    public static int viewIdf2 = 2131296844;

    public static int viewIdf3 = 2131296974;

    public static int viewIdf4 = 2131297051;

    public static int viewIdf5 = 2131297173;

    public static int viewIdf6 = 2131297339;

    public static int viewIdf7 = 2131297408;

    public static int viewIdg = 2131296453;

    public static int viewIdg0 = 2131296596;

    public static int viewIdg1 = 2131296699;

    public static int viewIdg2 = 2131296845;

    public static int viewIdg3 = 2131296975;

    public static int viewIdg4 = 2131297055;

    public static int viewIdg5 = 2131297174;

    public static int viewIdg6 = 2131297340;

    public static int viewIdg7 = 2131297409;

    public static int viewIdh = 2131296454;

    public static int viewIdh0 = 2131296597;

    public static int viewIdh1 = 2131296700;

    public static int viewIdh2 = 2131296846;

    public static int viewIdh3 = 2131296976;

    public static int viewIdh4 = 2131297056;

    public static int viewIdh5 = 2131297175;

    public static int viewIdh6 = 2131297341;

    public static int viewIdh7 = 2131297410;

    public static int viewIdi = 2131296457;

    public static int viewIdi0 = 2131296598;

    public static int viewIdi1 = 2131296701;

    public static int viewIdi2 = 2131296847;

    public static int viewIdi3 = 2131296977;

    public static int viewIdi4 = 2131297057;

    public static int viewIdi5 = 2131297176;

    public static int viewIdi6 = 2131297342;

    public static int viewIdi7 = 2131297411;

    /**
     * Row j drops back to suffixes 0 through 6, and rows j to z keep that width, so viewIdj7 and
     * later suffix-7 names do not exist.
     */
    public static int viewIdj = 2131296458;

    public static int viewIdj0 = 2131296599;

    public static int viewIdj1 = 2131296702;

    public static int viewIdj2 = 2131296850;

    public static int viewIdj3 = 2131296978;

    public static int viewIdj4 = 2131297058;

    public static int viewIdj5 = 2131297177;

    public static int viewIdj6 = 2131297353;

    public static int viewIdk = 2131296459;

    public static int viewIdk0 = 2131296600;

    public static int viewIdk1 = 2131296703;

    public static int viewIdk2 = 2131296851;

    public static int viewIdk3 = 2131296979;

    public static int viewIdk4 = 2131297059;

    public static int viewIdk5 = 2131297178;

    public static int viewIdk6 = 2131297354;

    public static int viewIdl = 2131296460;

    public static int viewIdl0 = 2131296601;

    public static int viewIdl1 = 2131296704;

    public static int viewIdl2 = 2131296858;

    public static int viewIdl3 = 2131296980;

    public static int viewIdl4 = 2131297060;

    public static int viewIdl5 = 2131297179;

    public static int viewIdl6 = 2131297355;

    public static int viewIdm = 2131296461;

    public static int viewIdm0 = 2131296603;

    public static int viewIdm1 = 2131296705;

    public static int viewIdm2 = 2131296859;

    public static int viewIdm3 = 2131296981;

    public static int viewIdm4 = 2131297061;

    public static int viewIdm5 = 2131297180;

    public static int viewIdm6 = 2131297356;

    public static int viewIdn = 2131296475;

    public static int viewIdn0 = 2131296604;

    public static int viewIdn1 = 2131296706;

    public static int viewIdn2 = 2131296860;

    public static int viewIdn3 = 2131296982;

    public static int viewIdn4 = 2131297062;

    public static int viewIdn5 = 2131297181;

    public static int viewIdn6 = 2131297357;

    public static int viewIdo = 2131296476;

    public static int viewIdo0 = 2131296605;

    public static int viewIdo1 = 2131296707;

    public static int viewIdo2 = 2131296861;

    public static int viewIdo3 = 2131296983;

    public static int viewIdo4 = 2131297063;

    public static int viewIdo5 = 2131297182;

    public static int viewIdo6 = 2131297361;

    public static int viewIdp = 2131296481;

    public static int viewIdp0 = 2131296608;

    public static int viewIdp1 = 2131296708;

    public static int viewIdp2 = 2131296866;

    public static int viewIdp3 = 2131296984;

    public static int viewIdp4 = 2131297064;

    public static int viewIdp5 = 2131297183;

    public static int viewIdp6 = 2131297362;

    public static int viewIdq = 2131296488;

    public static int viewIdq0 = 2131296609;

    public static int viewIdq1 = 2131296709;

    public static int viewIdq2 = 2131296870;

    public static int viewIdq3 = 2131296985;

    public static int viewIdq4 = 2131297065;

    public static int viewIdq5 = 2131297184;

    public static int viewIdq6 = 2131297363;

    public static int viewIdr = 2131296494;

    public static int viewIdr0 = 2131296610;

    public static int viewIdr1 = 2131296710;

    public static int viewIdr2 = 2131296871;

    public static int viewIdr3 = 2131296986;

    public static int viewIdr4 = 2131297066;

    public static int viewIdr5 = 2131297185;

    public static int viewIdr6 = 2131297364;

    /**
     * viewIds is the bare member of row s and holds a single int, not a collection. viewIds0 to
     * viewIds6 follow it in the same pattern as every other row.
     */
    public static int viewIds = 2131296495;

    public static int viewIds0 = 2131296611;

    public static int viewIds1 = 2131296716;

    public static int viewIds2 = 2131296872;

    public static int viewIds3 = 2131296987;

    public static int viewIds4 = 2131297067;

    public static int viewIds5 = 2131297186;

    public static int viewIds6 = 2131297369;

    public static int viewIdt = 2131296496;

    public static int viewIdt0 = 2131296619;

    public static int viewIdt1 = 2131296717;

    public static int viewIdt2 = 2131296873;

    public static int viewIdt3 = 2131296988;

    public static int viewIdt4 = 2131297068;

    public static int viewIdt5 = 2131297187;

    public static int viewIdt6 = 2131297370;

    public static int viewIdu = 2131296497;

    public static int viewIdu0 = 2131296620;

    public static int viewIdu1 = 2131296718;

    public static int viewIdu2 = 2131296876;

    public static int viewIdu3 = 2131296989;

    public static int viewIdu4 = 2131297069;

    public static int viewIdu5 = 2131297188;

    public static int viewIdu6 = 2131297371;

    public static int viewIdv = 2131296511;

    public static int viewIdv0 = 2131296625;

    public static int viewIdv1 = 2131296719;

    public static int viewIdv2 = 2131296879;

    public static int viewIdv3 = 2131296990;

    public static int viewIdv4 = 2131297070;

    public static int viewIdv5 = 2131297214;

    public static int viewIdv6 = 2131297372;

    public static int viewIdw = 2131296512;

    public static int viewIdw0 = 2131296627;

    public static int viewIdw1 = 2131296720;

    public static int viewIdw2 = 2131296880;

    public static int viewIdw3 = 2131296991;

    public static int viewIdw4 = 2131297071;

    public static int viewIdw5 = 2131297218;

    public static int viewIdw6 = 2131297373;

    public static int viewIdx = 2131296513;

    public static int viewIdx0 = 2131296628;

    public static int viewIdx1 = 2131296721;

    public static int viewIdx2 = 2131296881;

    public static int viewIdx3 = 2131296992;

    public static int viewIdx4 = 2131297072;

    public static int viewIdx5 = 2131297220;

    public static int viewIdx6 = 2131297374;

    public static int viewIdy = 2131296514;

    public static int viewIdy0 = 2131296629;

    public static int viewIdy1 = 2131296722;

    public static int viewIdy2 = 2131296882;

    public static int viewIdy3 = 2131296993;

    public static int viewIdy4 = 2131297073;

    public static int viewIdy5 = 2131297225;

    public static int viewIdy6 = 2131297375;

    /**
     * Row z closes the literal block; from viewIdz6 on, every field is read from R.id.
     */
    public static int viewIdz = 2131296517;

    public static int viewIdz0 = 2131296630;

    public static int viewIdz1 = 2131296735;

    public static int viewIdz2 = 2131296890;

    public static int viewIdz3 = 2131296994;

    public static int viewIdz4 = 2131297074;

    public static int viewIdz5 = 2131297226;

    public static int viewIdz6 = 2131297376;
    /**
     * From here each field is set from R.id during class initialization, in textual order. Every
     * initializer reads only R, so that order changes no value. A missing R.id name stops the
     * build, so renaming an id in a layout means updating its reference here too.
     */
    public static int accessButton = R.id.accessButton;
    public static int accessMessage = R.id.accessMessage;
    public static int albumArt = R.id.albumArt;
    public static int app_wall_count = R.id.app_wall_count;
    /**
     * Short generic names such as back, close, done, title and submit are each one R.id. All ids
     * are ints, so passing back where close was meant compiles and shows up only at run time, when
     * the lookup returns another view or none.
     */
    public static int back = R.id.back;
    public static int banner = R.id.banner;
    public static int bannerContainer = R.id.bannerContainer;
    public static int bassKnob = R.id.bassKnob;
    public static int bassLabel = R.id.bassLabel;
    public static int billingText = R.id.billingText;
    public static int boosterItem = R.id.boosterItem;
    public static int boosterSwitch = R.id.boosterSwitch;
    public static int bottomSpace = R.id.bottomSpace;
    /**
     * button_negative, button_positive, dialogNegative, dialogPositive, choiceCancel and
     * choiceConfirm are six separate ids. A lookup only finds the one the inflated layout actually
     * declares.
     */
    public static int button_negative = R.id.button_negative;
    public static int button_next = R.id.button_next;
    public static int button_options = R.id.button_options;
    public static int button_positive = R.id.button_positive;
    public static int button_previous = R.id.button_previous;
    /**
     * checkbox, customEdgeCheckBox, languageCheckBox and tuneItemCheckBox are separate ids, and
     * none stands in for another.
     */
    public static int checkbox = R.id.checkbox;
    public static int choiceCancel = R.id.choiceCancel;
    public static int choiceConfirm = R.id.choiceConfirm;
    public static int clear_button = R.id.clear_button;
    public static int close = R.id.close;
    public static int controlContainer = R.id.controlContainer;
    public static int customEdgeCheckBox = R.id.customEdgeCheckBox;
    public static int decorateRecyclerView = R.id.decorateRecyclerView;
    public static int decorateTabLayout = R.id.decorateTabLayout;
    /**
     * degreesSpeedItem, opacityItem, radiusItem, runSpeedItem and thicknessItem share the Item
     * suffix, but nothing here groups them; any grouping lives in the code that reads them.
     */
    public static int degreesSpeedItem = R.id.degreesSpeedItem;
    public static int dialogButtonLayout = R.id.dialogButtonLayout;
    public static int dialogExtraButton = R.id.dialogExtraButton;
    public static int dialogNegative = R.id.dialogNegative;
    public static int dialogPositive = R.id.dialogPositive;
    public static int displayItem = R.id.displayItem;
    public static int displaySwitch = R.id.displaySwitch;
    public static int done = R.id.done;
    public static int dordaVoButton = R.id.dordaVoButton;
    public static int dordaVoItem = R.id.dordaVoItem;
    public static int drawerLayout = R.id.drawerLayout;
    public static int drawerMenu = R.id.drawerMenu;
    public static int edgeColorGroup = R.id.edgeColorGroup;
    public static int edgePreview = R.id.edgePreview;
    /**
     * effectContainer, effectContent, effectControls, effectPanel and effectList are view ids,
     * while LayoutIds.effectPanelPortrait and effectPanelLandscape are layout ids. Both kinds are
     * plain ints, so mixing them is not caught by the compiler.
     */
    public static int effectContainer = R.id.effectContainer;
    public static int effectContent = R.id.effectContent;
    public static int effectControls = R.id.effectControls;
    public static int effectEdit = R.id.effectEdit;
    public static int effectIcon = R.id.effectIcon;
    public static int effectList = R.id.effectList;
    public static int effectName = R.id.effectName;
    public static int effectPanel = R.id.effectPanel;
    public static int effectSelect = R.id.effectSelect;
    /**
     * boosterSwitch, displaySwitch, equalizerSwitch, visualizerSwitch and dordaVoSwitch are five
     * independent ids, each read from R.id on its own.
     */
    public static int equalizerSwitch = R.id.equalizerSwitch;
    public static int exitItem = R.id.exitItem;
    public static int feedbackCard = R.id.feedbackCard;
    public static int feedbackInput = R.id.feedbackInput;
    /**
     * The floating ids resolve only inside whichever layout declares them. The same id may appear
     * in several layouts, so the hierarchy searched decides which view a lookup returns.
     */
    public static int floatingBallText = R.id.floatingBallText;
    public static int floatingClose = R.id.floatingClose;
    public static int floatingEqualizer = R.id.floatingEqualizer;
    public static int floatingSeekBar = R.id.floatingSeekBar;
    public static int floatingSingleGroup = R.id.floatingSingleGroup;
    public static int floatingTheme = R.id.floatingTheme;
    public static int floatingTitle = R.id.floatingTitle;
    public static int floatingVolumeDown = R.id.floatingVolumeDown;
    public static int floatingVolumeLabel = R.id.floatingVolumeLabel;
    public static int floatingVolumePercent = R.id.floatingVolumePercent;
    public static int floatingVolumeUp = R.id.floatingVolumeUp;
    /**
     * guideIcon and guideMask are separate from maskView further down; each is its own R.id entry.
     */
    public static int guideIcon = R.id.guideIcon;
    public static int guideMask = R.id.guideMask;
    public static int horizontalButton = R.id.horizontalButton;
    public static int horizontalIcon = R.id.horizontalIcon;
    public static int horizontalText = R.id.horizontalText;
    public static int imageList = R.id.imageList;
    public static int indicator = R.id.indicator;
    public static int infoItem = R.id.infoItem;
    /**
     * Language-related views use five ids here, including two list ids, languageRecyclerView and
     * language_list, which are distinct values.
     */
    public static int languageCheckBox = R.id.languageCheckBox;
    public static int languageConfirm = R.id.languageConfirm;
    public static int languageName = R.id.languageName;
    public static int languageRecyclerView = R.id.languageRecyclerView;
    public static int language_list = R.id.language_list;
    /**
     * lifetime, month and year each have a Title and a Description id, six ids in all, read
     * independently from R.id.
     */
    public static int lifetimeDescription = R.id.lifetimeDescription;
    public static int lifetimeTitle = R.id.lifetimeTitle;
    public static int lightingList = R.id.lightingList;
    public static int mainRoot = R.id.mainRoot;
    public static int marqueeText = R.id.marqueeText;
    public static int maskView = R.id.maskView;
    public static int menuButton = R.id.menuButton;
    public static int menuFeature = R.id.menuFeature;
    public static int monthDescription = R.id.monthDescription;
    public static int monthTitle = R.id.monthTitle;
    public static int musicArtist = R.id.musicArtist;
    public static int musicCard = R.id.musicCard;
    public static int musicPlayerIcon = R.id.musicPlayerIcon;
    public static int musicTitle = R.id.musicTitle;
    /**
     * nextButton and previousButton are distinct from button_next and button_previous above, so
     * code looking for one pair will not find views that carry the other.
     */
    public static int nextButton = R.id.nextButton;
    public static int nonProBanner = R.id.nonProBanner;
    public static int opacityItem = R.id.opacityItem;
    public static int optionButton = R.id.optionButton;
    public static int page_index = R.id.page_index;
    public static int pager = R.id.pager;
    /**
     * The plan ids, from planCheck to planTitle, are ten separate values; planItemFirst and
     * planItemSecond are two ids, not an index.
     */
    public static int planCheck = R.id.planCheck;
    public static int planContainer = R.id.planContainer;
    public static int planIcon = R.id.planIcon;
    public static int planItemFirst = R.id.planItemFirst;
    public static int planItemSecond = R.id.planItemSecond;
    public static int planLabel = R.id.planLabel;
    public static int planPeriod = R.id.planPeriod;
    public static int planPrice = R.id.planPrice;
    public static int planProgress = R.id.planProgress;
    public static int planTitle = R.id.planTitle;
    /**
     * playButton, playController and the player ids are independent ints; playerList and
     * playerListContainer in particular are two different views' ids.
     */
    public static int playButton = R.id.playButton;
    public static int playController = R.id.playController;
    public static int playerContainer = R.id.playerContainer;
    public static int playerIcon = R.id.playerIcon;
    public static int playerList = R.id.playerList;
    public static int playerListContainer = R.id.playerListContainer;
    public static int playerName = R.id.playerName;
    public static int playerSelected = R.id.playerSelected;
    /**
     * The three pop_effect ids keep snake_case because they copy R.id names exactly; the
     * right-hand name must match the id declared in the layout.
     */
    public static int pop_effect_list = R.id.pop_effect_list;
    public static int pop_effect_list_item_icon = R.id.pop_effect_list_item_icon;
    public static int pop_effect_list_item_title = R.id.pop_effect_list_item_title;
    public static int premiumItem = R.id.premiumItem;
    /**
     * presetDrag, presetEdit, presetItem and presetName are camelCase, while preset_name_input is
     * snake_case; both forms are exact copies of R.id names.
     */
    public static int presetDrag = R.id.presetDrag;
    public static int presetEdit = R.id.presetEdit;
    public static int presetItem = R.id.presetItem;
    public static int presetName = R.id.presetName;
    public static int preset_name_input = R.id.preset_name_input;
    public static int previousButton = R.id.previousButton;
    public static int privacy = R.id.privacy;
    public static int purchase = R.id.purchase;
    public static int purchaseButton = R.id.purchaseButton;
    public static int purchaseFlipper = R.id.purchaseFlipper;
    public static int purchaseItem = R.id.purchaseItem;
    public static int purchaseProgress = R.id.purchaseProgress;
    public static int radiusItem = R.id.radiusItem;
    public static int recyclerView = R.id.recyclerView;
    public static int restartItem = R.id.restartItem;
    /**
     * runModeGroup and the six runMode option ids are independent values; nothing here records
     * which option belongs to the group.
     */
    public static int runModeBottom = R.id.runModeBottom;
    public static int runModeClockwise = R.id.runModeClockwise;
    public static int runModeGroup = R.id.runModeGroup;
    public static int runModeLeftRight = R.id.runModeLeftRight;
    public static int runModeRightLeft = R.id.runModeRightLeft;
    public static int runModeTop = R.id.runModeTop;
    public static int runModeUp = R.id.runModeUp;
    public static int runSpeedItem = R.id.runSpeedItem;
    /**
     * recyclerView and scrollView are generic names, and several layouts can declare the same id,
     * so the view a lookup returns depends on which hierarchy is searched.
     */
    public static int scrollView = R.id.scrollView;
    public static int selectLanguageRoot = R.id.selectLanguageRoot;
    /**
     * The settings ids run from settingsAccount to settingsTips, twenty in all, each copied
     * separately, so adding a settings row means adding its own field.
     */
    public static int settingsAccount = R.id.settingsAccount;
    public static int settingsAccountTips = R.id.settingsAccountTips;
    public static int settingsAppWall = R.id.settingsAppWall;
    public static int settingsBass = R.id.settingsBass;
    public static int settingsBattery = R.id.settingsBattery;
    public static int settingsEqualizer = R.id.settingsEqualizer;
    public static int settingsFavorite = R.id.settingsFavorite;
    public static int settingsFeedback = R.id.settingsFeedback;
    public static int settingsItem = R.id.settingsItem;
    public static int settingsLanguage = R.id.settingsLanguage;
    public static int settingsNotification = R.id.settingsNotification;
    public static int settingsNotificationStyle = R.id.settingsNotificationStyle;
    public static int settingsPrivacy = R.id.settingsPrivacy;
    public static int settingsPro = R.id.settingsPro;
    public static int settingsProBanner = R.id.settingsProBanner;
    public static int settingsProSectionDivider = R.id.settingsProSectionDivider;
    public static int settingsRoot = R.id.settingsRoot;
    public static int settingsShare = R.id.settingsShare;
    public static int settingsSubscription = R.id.settingsSubscription;
    public static int settingsTips = R.id.settingsTips;
    public static int shapeGroup = R.id.shapeGroup;
    public static int shapeParamsContainer = R.id.shapeParamsContainer;
    /**
     * stateFlipper and purchaseFlipper are two separate ids; holding one gives no access to the
     * other.
     */
    public static int stateFlipper = R.id.stateFlipper;
    public static int statusBarSpace = R.id.statusBarSpace;
    public static int styleCheck = R.id.styleCheck;
    public static int styleName = R.id.styleName;
    public static int stylePreview = R.id.stylePreview;
    public static int submit = R.id.submit;
    public static int subscribe = R.id.subscribe;
    public static int subscribeAlt = R.id.subscribeAlt;
    public static int tabBackground = R.id.tabBackground;
    public static int tabLayout = R.id.tabLayout;
    public static int tagDisplayFlexbox = R.id.tagDisplayFlexbox;
    public static int tagFlexbox = R.id.tagFlexbox;
    public static int terms = R.id.terms;
    public static int text_description = R.id.text_description;
    public static int themeButton = R.id.themeButton;
    public static int themeCheck = R.id.themeCheck;
    public static int themeContainer = R.id.themeContainer;
    public static int themeFrame = R.id.themeFrame;
    public static int themeImage = R.id.themeImage;
    public static int themeItem = R.id.themeItem;
    public static int themeRecycler = R.id.themeRecycler;
    public static int themeRoot = R.id.themeRoot;
    public static int thicknessItem = R.id.thicknessItem;
    /**
     * title and title_text are two different R.id entries and are not aliases.
     */
    public static int title = R.id.title;
    public static int title_text = R.id.title_text;
    /**
     * toolbarMenuItem is a view id read from R.id, while MiscIds.toolbarMenu reads R.menu; the
     * similar names refer to different resource kinds.
     */
    public static int toolbar = R.id.toolbar;
    public static int toolbarMenuItem = R.id.toolbarMenuItem;
    public static int topLeftSpace = R.id.topLeftSpace;
    public static int topRightSpace = R.id.topRightSpace;
    public static int touchArea = R.id.touchArea;
    /**
     * The six tuneItem ids live in one row layout, so a lookup must start from that row's view to
     * reach the right instance.
     */
    public static int tuneItemCheckBox = R.id.tuneItemCheckBox;
    public static int tuneItemCheckLabel = R.id.tuneItemCheckLabel;
    public static int tuneItemCheckLayout = R.id.tuneItemCheckLayout;
    public static int tuneItemIcon = R.id.tuneItemIcon;
    public static int tuneItemSeekBar = R.id.tuneItemSeekBar;
    public static int tuneItemTitle = R.id.tuneItemTitle;
    public static int verticalButton = R.id.verticalButton;
    public static int verticalIcon = R.id.verticalIcon;
    public static int verticalText = R.id.verticalText;
    public static int viewPager = R.id.viewPager;
    /**
     * bassKnob, virtualizerKnob and volumeKnob each pair with a separate label or container id,
     * such as bassLabel and virtualizerLabel, but no pairing is recorded here.
     */
    public static int virtualizerKnob = R.id.virtualizerKnob;
    public static int virtualizerLabel = R.id.virtualizerLabel;
    public static int visualizerItem = R.id.visualizerItem;
    /**
     * visualizerLeft and visualizerRight are two ids; visualizerItem and visualizerSwitch above
     * are two more, all independent.
     */
    public static int visualizerLeft = R.id.visualizerLeft;
    public static int visualizerRight = R.id.visualizerRight;
    public static int visualizerSwitch = R.id.visualizerSwitch;
    public static int volumeContainer = R.id.volumeContainer;
    public static int volumeContent = R.id.volumeContent;
    public static int volumeKnob = R.id.volumeKnob;
    /**
     * volumeModeGroup, volumeMute, volumeSeekBar, volumeSlider and volumeText are separate from
     * the floatingVolume ids and the widget_volume ids below.
     */
    public static int volumeModeGroup = R.id.volumeModeGroup;
    public static int volumeMute = R.id.volumeMute;
    public static int volumeSeekBar = R.id.volumeSeekBar;
    public static int volumeSlider = R.id.volumeSlider;
    public static int volumeText = R.id.volumeText;
    public static int widgetItem = R.id.widgetItem;
    /**
     * widget_1x1_icon, widget_1x1_layout and widget_4x1_layout read R.id and are distinct from
     * LayoutIds.widget_1x1 and widget_4x1, which are layout ids.
     */
    public static int widget_1x1_icon = R.id.widget_1x1_icon;
    public static int widget_1x1_layout = R.id.widget_1x1_layout;
    public static int widget_4x1_layout = R.id.widget_4x1_layout;
    /**
     * widget_effect_level has suffixes 1 to 3 and widget_effect_mark has suffixes 1 to 5. The
     * counts differ, so code that loops over them must use the right bound for each set.
     */
    public static int widget_effect_level_1 = R.id.widget_effect_level_1;
    public static int widget_effect_level_2 = R.id.widget_effect_level_2;
    public static int widget_effect_level_3 = R.id.widget_effect_level_3;
    public static int widget_effect_mark_1 = R.id.widget_effect_mark_1;
    public static int widget_effect_mark_2 = R.id.widget_effect_mark_2;
    public static int widget_effect_mark_3 = R.id.widget_effect_mark_3;
    public static int widget_effect_mark_4 = R.id.widget_effect_mark_4;
    public static int widget_effect_mark_5 = R.id.widget_effect_mark_5;
    public static int widget_equalizer_layout = R.id.widget_equalizer_layout;
    public static int widget_equalizer_list = R.id.widget_equalizer_list;
    public static int widget_equalizer_logo = R.id.widget_equalizer_logo;
    public static int widget_toggle = R.id.widget_toggle;
    /**
     * Each widget_volume level has three fields, the bare name plus _icon and _text, for eight
     * levels: 100, 125, 150, 175, 30, 60, max and mute. That makes twenty-four ids, listed in
     * alphabetical rather than numeric order.
     */
    public static int widget_volume_100 = R.id.widget_volume_100;
    public static int widget_volume_100_icon = R.id.widget_volume_100_icon;
    public static int widget_volume_100_text = R.id.widget_volume_100_text;
    public static int widget_volume_125 = R.id.widget_volume_125;
    public static int widget_volume_125_icon = R.id.widget_volume_125_icon;
    public static int widget_volume_125_text = R.id.widget_volume_125_text;
    public static int widget_volume_150 = R.id.widget_volume_150;
    public static int widget_volume_150_icon = R.id.widget_volume_150_icon;
    public static int widget_volume_150_text = R.id.widget_volume_150_text;
    public static int widget_volume_175 = R.id.widget_volume_175;
    public static int widget_volume_175_icon = R.id.widget_volume_175_icon;
    public static int widget_volume_175_text = R.id.widget_volume_175_text;
    public static int widget_volume_30 = R.id.widget_volume_30;
    public static int widget_volume_30_icon = R.id.widget_volume_30_icon;
    public static int widget_volume_30_text = R.id.widget_volume_30_text;
    public static int widget_volume_60 = R.id.widget_volume_60;
    public static int widget_volume_60_icon = R.id.widget_volume_60_icon;
    public static int widget_volume_60_text = R.id.widget_volume_60_text;
    /**
     * widget_volume_label and widget_volume_value stand outside the level triples and have no
     * _icon or _text partners.
     */
    public static int widget_volume_label = R.id.widget_volume_label;
    public static int widget_volume_max = R.id.widget_volume_max;
    public static int widget_volume_max_icon = R.id.widget_volume_max_icon;
    public static int widget_volume_max_text = R.id.widget_volume_max_text;
    public static int widget_volume_mute = R.id.widget_volume_mute;
    public static int widget_volume_mute_icon = R.id.widget_volume_mute_icon;
    public static int widget_volume_mute_text = R.id.widget_volume_mute_text;
    public static int widget_volume_value = R.id.widget_volume_value;
    /**
     * yearDescription and yearTitle end the alphabetical run; the fields after them are appended
     * out of order, so search by name rather than by position.
     */
    public static int yearDescription = R.id.yearDescription;
    public static int yearTitle = R.id.yearTitle;
    /**
     * The four dordaVo ids here extend dordaVoButton and dordaVoItem from the sorted block above,
     * but nothing links them.
     */
    public static int dordaVoRoot = R.id.dordaVoRoot;
    public static int dordaVoToolbar = R.id.dordaVoToolbar;
    public static int dordaVoSwitch = R.id.dordaVoSwitch;
    public static int dordaVoReset = R.id.dordaVoReset;
    /**
     * edgeEditPreview, edgeEditHue and edgeEditTitle read R.id, unlike the literal edge item
     * fields in the first block.
     */
    public static int edgeEditPreview = R.id.edgeEditPreview;
    public static int edgeEditHue = R.id.edgeEditHue;
    public static int edgeEditTitle = R.id.edgeEditTitle;
    /**
     * This name also exists in LayoutIds, where it reads R.layout. Here it reads R.id, so the two
     * values are unrelated despite the shared name.
     */
    public static int widget_equalizer_item = R.id.widget_equalizer_item;
    /**
     * widgetList, widgetPreview and widgetLabel close the class; any new id field can go anywhere,
     * because nothing depends on field order.
     */
    public static int widgetList = R.id.widgetList;
    public static int widgetPreview = R.id.widgetPreview;
    public static int widgetLabel = R.id.widgetLabel;
}
