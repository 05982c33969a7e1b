/*
 * Pairs a query with the list of matched strings. Both are set once in the constructor and exposed
 * as public fields.
 */
package co.calbezo.main.fragments;

import java.util.List;

public class MatchedOp {
    public List<String> matchedPeople;
    public String query;

    public MatchedOp(List<String> matchedPeople, String query) {
        this.matchedPeople = matchedPeople;
        this.query = query;
    }
}
