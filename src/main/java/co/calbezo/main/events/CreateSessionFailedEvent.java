/*
 * Event carrying the Retrofit error from a failed session creation, read back through getError.
 */
package co.calbezo.main.events;

import retrofit.RetrofitError;

public class CreateSessionFailedEvent {


    RetrofitError error;
    public CreateSessionFailedEvent(RetrofitError error) {
        this.error = error;
    }

    public RetrofitError getError() {
        return error;
    }
}
