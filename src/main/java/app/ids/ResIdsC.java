/*
 * Holds four mutable static int identifiers with consecutive values, 2131099775 through
 * 2131099778.
 */
package app.ids;

// Generated resource identifiers.
public abstract class ResIdsC {
	
	public static int resUpperA = 2131099775;
	public static int resUpperB = 2131099776;
	public static int resUpperC = 2131099777;
	public static int resUpperD = 2131099778;
	
}
