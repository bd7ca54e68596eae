package app.ids;

// Generated resource identifiers.
public abstract class ResIdsB {
	
	/**
	 * Same name as ResIdsA.resUpperA but a different value, so always qualify it by class.
	 */
	public static int resUpperA = 2130903040;
	
}
