/*
 * Checked throwable constructed from a Retrofit error, with no message of its own.
 */
package co.calbezo.main.errors;

import retrofit.RetrofitError;

public class ServerError extends Throwable {

    public ServerError(RetrofitError cause) {
        super();
    }
}
