/*
 * Maps the short action codes found in navigation links to actions. enumOf matches a code ignoring
 * case and returns null for an unknown code, which LoadCommand replaces with READ.
 */
package co.calbezo.main.navigation;

public enum LoadAction {

    READ("r"),
    CREATE("c"),
    DELETE("d"),
    UPDATE("u"),
    NONE("none");

    private final String value;

    LoadAction(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    public static LoadAction enumOf(String value) {
        for (LoadAction b : LoadAction.values()) {
            if (b.value.equalsIgnoreCase(value)) {
                return b;
            }
        }
        return null;
    }

}
