/*
 * Fieldless type whose constructor takes a RetrofitError; receivers tell it apart by its class
 * alone.
 */
package co.calbezo.main.transport;

import retrofit.RetrofitError;

public class APIRemovePersonFromPadFailed {
    public APIRemovePersonFromPadFailed(RetrofitError error) {
    }
}
