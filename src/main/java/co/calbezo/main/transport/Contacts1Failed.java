/*
 * Fieldless type whose constructor takes a RetrofitError; receivers tell it apart by its class
 * alone.
 */
package co.calbezo.main.transport;

import retrofit.RetrofitError;

public class Contacts1Failed {
    public Contacts1Failed(RetrofitError error) {

    }
}
