/*
 * Empty event that restoreCurrentSession posts after every restore attempt, successful or not.
 */
package co.calbezo.main.controller;

public class SessionRestored {
}
