/*
 * Bus event that UpdateStore posts after new server updates have been queued for the database and
 * added to the cache.
 */
package co.calbezo.main.store;

public class UpdatesFetched {
}
