/*
 * Callback a target fragment implements to receive the chosen Person.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.model.Person;

public interface ContactLookupFragmentImpl {
	public void onPersonChosen(Person p);
}
