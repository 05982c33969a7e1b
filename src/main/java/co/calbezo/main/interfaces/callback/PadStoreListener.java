/*
 * Otto bus subscriber contract for pad fetches and person store updates; implementers receive both
 * events.
 */
package co.calbezo.main.interfaces.callback;

import co.calbezo.main.events.PadsFetched;
import co.calbezo.main.events.PersonStoreUpdated;

import com.squareup.otto.Subscribe;

public interface PadStoreListener {
	@Subscribe
	public void onPadChanged(PadsFetched event);
	@Subscribe
	public void onPeopleChanged(PersonStoreUpdated event);
	
}
