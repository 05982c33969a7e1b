/*
 * Pairs a RetrofitError with a flag telling whether the user started the token check; both are set
 * once in the constructor and have no setters.
 */
package co.calbezo.main.transport;

import retrofit.RetrofitError;

public class ServerVerifyTokenFailed {
    RetrofitError error;

    private boolean userInitiated;

    public boolean isUserInitiated() {
        return userInitiated;
    }

    public ServerVerifyTokenFailed(RetrofitError error, boolean userInitiated) {
        this.error= error;
        this.userInitiated = userInitiated;
    }

    public RetrofitError getError() {
        return error;
    }


}
