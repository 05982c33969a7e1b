/*
 * Receives lists of Person from a store, one method for partial data and one for when all data is
 * available.
 */
package co.calbezo.interfaces.callback;

import co.calbezo.main.model.Person;

import java.util.List;

public interface StoreCallback<T> {
	
	public void onPartialDataAvailable(List<Person> persons);

	public void onAllDataAvailable(List<Person> persons);
}
