/*
 * Pairs a RetrofitError with the number string passed in as e164Number; both are fixed at
 * construction and read through getters.
 */
package co.calbezo.main.transport;

import retrofit.RetrofitError;

public class TokenRequestFailed {
    RetrofitError error;

    String number;

    public String getNumber() {
        return number;
    }

    public TokenRequestFailed(String e164Number, RetrofitError error) {
        this.error= error;
        number = e164Number;
    }

    public RetrofitError getError() {
        return error;
    }

}
