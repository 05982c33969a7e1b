/*
 * Abstract BaseFragment subclass that declares no members of its own.
 */
package co.calbezo.main.fragments;

public abstract class LoginFragment extends BaseFragment {
}
