package co.calbezo.main;

/**
 * Receives scroll position changes of an ObservableScrollView.
 */
public interface ScrollViewListener {
    /**
     * Receives the new x and y offsets, followed by the previous ones.
     */
    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);
}
