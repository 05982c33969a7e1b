/*
 * Holds one color int; the zero initializer is always replaced by the constructor argument.
 */
package co.calbezo.main.activities;

public class TabFragmentResumeEvent {
    private int primaryColor = 0;

    public TabFragmentResumeEvent(int primaryColorHex) {
        primaryColor = primaryColorHex;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }
}
