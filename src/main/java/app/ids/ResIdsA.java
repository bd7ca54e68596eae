/*
 * Holds two mutable static int identifiers, nine apart, which callers read through the class name.
 */
package app.ids;

// Generated resource identifiers.
public abstract class ResIdsA {
	
	public static int resUpperA = 2130772015;
	public static int resUpperB = 2130772024;
	
}
