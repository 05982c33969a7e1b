/*
 * Names the query parameters read from navigation links; uids may repeat to carry a list of user
 * ids. enumOf matches ignoring case and returns null for an unknown name.
 */
package co.calbezo.main.navigation;

public enum LoadParam {

    USER_ID("uid"),
    PAD_ID("pid"),
    NOTE_ID("nid"),
    USER_ID_SET("uids");

    private final String value;

    LoadParam(String val) { value = val; }

    public String value() { return value; }

    public static LoadParam enumOf(String value) {
        for(LoadParam b : LoadParam.values()) {
            if(b.value.equalsIgnoreCase(value)) {
                return b;
            }
        }
        return null;
    }

}
