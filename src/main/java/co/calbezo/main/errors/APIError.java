/*
 * Wraps a Retrofit error together with an optional user-facing message; getDisplayMessage returns
 * an empty string when no message has been set.
 */
package co.calbezo.main.errors;

import retrofit.RetrofitError;

public class APIError {
    public RetrofitError re;
    public String displayMessage;

    public APIError(RetrofitError re) {
        this.re = re;
    }

    public void setDisplayMessage(String msg) {
        this.displayMessage = msg;
    }

    public String getDisplayMessage() {
        return displayMessage == null ? "" : displayMessage;
    }
}
