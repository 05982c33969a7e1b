/*
 * Lets a store report whether its data has arrived from the server since the last session reset.
 */
package co.calbezo.main.store;

public interface StoreImpl {
    boolean isFetched();
}
