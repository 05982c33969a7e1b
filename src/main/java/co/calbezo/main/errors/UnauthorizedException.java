/*
 * Checked throwable constructed from a Retrofit error, with no message of its own.
 */
package co.calbezo.main.errors;

import retrofit.RetrofitError;

public class UnauthorizedException extends Throwable {

    public UnauthorizedException(RetrofitError cause) {
        super();
    }
}
