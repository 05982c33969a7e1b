/*
 * Bus event holding the search text, posted after every edit in SearchActivity.
 */
package co.calbezo.main.activities;

public class QueryEntered {
    public String query;

    public QueryEntered(String query) {
        this.query = query;
    }
}
