/*
 * Declares a hook that opens people selection for a NewPadFragment.
 */
package co.calbezo.main.fragments;

import java.util.ArrayList;

public interface NewPadFragmentImpl {

    void showPeopleSelection(NewPadFragment componentFragment, ArrayList<String> savedPeopleIds, String entry);
}
