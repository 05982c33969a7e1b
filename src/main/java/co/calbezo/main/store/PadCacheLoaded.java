/*
 * Empty event class with no fields or behaviour of its own.
 */
package co.calbezo.main.store;

public class PadCacheLoaded {
}
