package co.calbezo.main.ui.framework;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that tells its listener when the user swipes on past its last page.
 */
public class CalbezoPager extends ViewPager {

    public interface OnSwipeOutListener {
        void onSwipeOutAtEnd();
    }

    private OnSwipeOutListener listener;
    private float downX;

    public CalbezoPager(Context context) {
        super(context);
    }

    public CalbezoPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeOutListener(OnSwipeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && getAdapter() != null
                && getCurrentItem() == getAdapter().getCount() - 1
                && downX - ev.getX() > getWidth() / 8f) {
            listener.onSwipeOutAtEnd();
        }
        return super.onTouchEvent(ev);
    }
}
