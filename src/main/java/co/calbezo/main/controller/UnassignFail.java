/*
 * Carries no fields; an instance conveys meaning only through its type.
 */
package co.calbezo.main.controller;

public class UnassignFail {
}
