/*
 * Orders items by String.compareTo on their display names, which is case-sensitive. A null name on
 * the left throws.
 */
package co.calbezo.main.fragments;

import co.calbezo.interfaces.SearchableImpl;

import java.util.Comparator;

public class NameComparator implements Comparator<SearchableImpl> {
    @Override
    public int compare(SearchableImpl lhs, SearchableImpl rhs) {
        String n1=lhs.getDisplayName();
        String n2=rhs.getDisplayName();

        return n1.compareTo(n2);
    }
}
