package co.calbezo.main;

/**
 * Callbacks for notification of changes to a scrollable view.
 */
public interface ObservableScrollViewCallbacks {

  public void onDownMotionEvent();

  public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

  /**
   * Receives the last scroll direction, or STOP, when a touch gesture ends or is cancelled.
   */
  public void onUpOrCancelMotionEvent(ScrollState scrollState);

  public enum ScrollState {STOP, UP, DOWN, ScrollState}
}
