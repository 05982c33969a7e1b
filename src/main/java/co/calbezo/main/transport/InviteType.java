/*
 * Enum with the two constants EMAIL and TEXT.
 */
package co.calbezo.main.transport;

public enum InviteType {
    EMAIL, TEXT
}
