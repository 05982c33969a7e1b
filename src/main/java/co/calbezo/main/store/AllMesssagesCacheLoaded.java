/*
 * Empty event that MessageStore posts after loading cache for every pad in a list.
 */
package co.calbezo.main.store;

public class AllMesssagesCacheLoaded {
}
