/*
 * Holds the HTTP status codes checked by the API layer, here 401.
 */
package co.calbezo.main.errors;

public class APIErrorCode {
    public static final int UNAUTHORIZED = 401;
}
