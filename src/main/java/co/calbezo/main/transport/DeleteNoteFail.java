/*
 * Empty type; an instance carries no data beyond its class.
 */
package co.calbezo.main.transport;

public class DeleteNoteFail {
}
