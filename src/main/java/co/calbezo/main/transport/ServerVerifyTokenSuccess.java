/*
 * Holds a VerifyTokenResponse and a user-initiated flag in public fields; the RetrofitError
 * constructor leaves the flag false as well.
 */
package co.calbezo.main.transport;

import retrofit.RetrofitError;

public class ServerVerifyTokenSuccess {

    public VerifyTokenResponse response;
    public boolean userInitiated;

    // create a success with null values
    public ServerVerifyTokenSuccess(RetrofitError error, boolean b) {
    }


    public ServerVerifyTokenSuccess(VerifyTokenResponse r, boolean userInitiated) {
        response = r;
        this.userInitiated = userInitiated;
    }
}
