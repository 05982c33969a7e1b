package co.calbezo.main.fragments.funnel;

/**
 * Event sent when the login flow is complete.
 */
public class LoginFlowComplete {
}
