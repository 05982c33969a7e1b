/*
 * Declares two operations: taking a list of participant strings, and looking up a contact for a
 * given fragment.
 */
package co.calbezo.main.activities;

import android.support.v4.app.Fragment;

import java.util.List;

public interface CreatePeopleFragmentImpl {


    void setParticipants(List<String> paticipants);
    void lookupContact(Fragment fragment);
}
