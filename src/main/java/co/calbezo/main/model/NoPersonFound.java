package co.calbezo.main.model;

/**
 * The exception thrown if the person can't be found.
 */
public class NoPersonFound extends Exception {
}
