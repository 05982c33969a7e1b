/*
 * Stand-in for Intercom's user registration, part of the Intercom 1.x stand-in (see Intercom).
 */
package io.intercom.android.sdk.identity;

public class Registration {

    private String userId;

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
