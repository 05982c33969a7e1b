/*
 * Event type whose bus delivery makes AssignState call its callback's onFail.
 */
package co.calbezo.main.controller;

public class AssignFail {
}
