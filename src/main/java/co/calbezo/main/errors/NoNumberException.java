/*
 * Checked throwable with no fields, extending BaseException.
 */
package co.calbezo.main.errors;

public class NoNumberException extends BaseException {
}
