/*
 * Empty marker interface for login step types; it declares no methods.
 */
package co.calbezo.main.interfaces;

public interface LoginStepImpl {
}
