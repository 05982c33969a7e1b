/*
 * Holds the custom intent action strings for logging in, viewing a person, viewing updates and
 * creating a pad.
 */
package co.calbezo.main.constants;

public class CalbezoAction {
	public static final String LOGIN = "calbezo.main.intent.action.LOGIN";
	public static final String VIEW_PERSON = "calbezo.main.intent.action.VIEW_PERSON";
	public static final String VIEW_UPDATES = "calbezo.main.intent.action.VIEW_UPDATES";
    public static final String CREATE_PAD = "calbezo.main.intent.action.CREATE_PAD";
}
