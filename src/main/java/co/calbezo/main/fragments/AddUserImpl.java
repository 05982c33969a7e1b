/*
 * Declares a callback that receives a set of chosen users, plus an extra key built from this
 * interface's canonical name.
 */
package co.calbezo.main.fragments;

import java.util.HashSet;

public interface AddUserImpl {
    public static final String PEOPLE_LIST_EXTRA = AddUserImpl.class.getCanonicalName()+".extra.people_list";

    public void addSelectedUsers(HashSet selectedUsers);
}
