/*
 * Bus event that UpdateStore posts once stored updates have been loaded into its cache.
 */
package co.calbezo.main.store;

public class UpdateCacheLoaded {
}
