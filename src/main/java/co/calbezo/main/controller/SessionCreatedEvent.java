/*
 * Empty event posted by SessionController after a server session is created and saved.
 */
package co.calbezo.main.controller;

public class SessionCreatedEvent {
}
