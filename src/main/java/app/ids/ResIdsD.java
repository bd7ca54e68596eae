/*
 * Holds sixteen mutable static int identifiers whose values rise strictly in declaration order,
 * from 2131165281 to 2131166048. Callers read them through the class name, because an abstract
 * class cannot be created with new.
 */
package app.ids;

// Generated resource identifiers.
public abstract class ResIdsD {
	
	public static int resLowerA = 2131165281;
	public static int resLowerB = 2131165284;
	public static int resLowerC = 2131165335;
	public static int resLowerD = 2131165404;
	public static int resLowerE = 2131165405;
	public static int resLowerF = 2131165422;
	public static int resLowerG = 2131165423;
	public static int resLowerH = 2131165424;
	public static int resLowerI = 2131165460;
	public static int resLowerJ = 2131165504;
	public static int resLowerK = 2131165593;
	public static int resLowerL = 2131165859;
	public static int resLowerM = 2131165889;
	public static int resLowerN = 2131165898;
	public static int resLowerO = 2131165915;
	public static int resLowerP = 2131166048;
	
}
