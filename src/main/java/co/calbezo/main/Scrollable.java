package co.calbezo.main;

import android.view.ViewGroup;

public interface Scrollable {

    // Moves the scrollable view to the given y-offset.
    void scrollVerticallyTo(int y);

    // Returns the current y-offset of the scrollable view.
    int getCurrentScrollY();

    // Sets an interceptable view group to pass touch events from.
    void setTouchInterceptionViewGroup(ViewGroup viewGroup);

    /**
     * Registers the listener for touch and scroll callbacks on this view.
     */
    void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);
}
