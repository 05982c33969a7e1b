/*
 * Callback for a yes/no confirmation, with one method for each answer.
 */
package co.calbezo.main.ui.framework;

public interface ConfirmImpl {
    public void onYesClicked();
    public void onNoClicked();
}
