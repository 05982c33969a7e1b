/*
 * A two-method callback: implementers get either onSuccess or onFail, neither with arguments.
 */
package co.calbezo.main.fragments;

public interface RenamePadCallback {
    void onSuccess();
    void onFail();
}
