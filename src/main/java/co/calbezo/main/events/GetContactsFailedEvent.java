/*
 * Event signalling a failed contacts fetch; it holds no fields.
 */
package co.calbezo.main.events;

import retrofit.RetrofitError;

public class GetContactsFailedEvent {

    public GetContactsFailedEvent(RetrofitError error) {

    }
}
