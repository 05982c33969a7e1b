/*
 * Fieldless marker type whose constructor takes a RetrofitError.
 */
package co.calbezo.main.transport;

import retrofit.RetrofitError;

public class ServerGetUpdatesFailEvent { public ServerGetUpdatesFailEvent(RetrofitError error) { } }
