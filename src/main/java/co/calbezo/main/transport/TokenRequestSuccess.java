/*
 * Empty marker type with no fields or behaviour of its own.
 */
package co.calbezo.main.transport;

public class TokenRequestSuccess {}
