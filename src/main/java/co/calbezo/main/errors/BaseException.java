/*
 * Abstract Throwable base that makes its subclasses checked throwables.
 */
package co.calbezo.main.errors;

public abstract class BaseException extends Throwable {
}
