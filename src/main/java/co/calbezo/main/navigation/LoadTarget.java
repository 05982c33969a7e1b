/*
 * Maps the path codes in navigation links to screens. enumOf ignores case, so "P" gives PAD, and
 * it returns null for an unknown code.
 */
package co.calbezo.main.navigation;

public enum LoadTarget {

	PROFILE("u"),
	NOTE("n"),
	PAD("p"),
    CHAT("c"),
    HOME("none");
	
	private final String value;

	LoadTarget(String val) {
		value = val;
	}

	public String value() { return value; }

	public static LoadTarget enumOf(String value) {
		for(LoadTarget b : LoadTarget.values()) {
			if (b.value.equalsIgnoreCase(value)) { 
				return b; 
			}
		}
		return null;
	}

}
