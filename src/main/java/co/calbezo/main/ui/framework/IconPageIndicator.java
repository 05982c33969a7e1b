package co.calbezo.main.ui.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The icon row beside CirclePageIndicator, for an IconPagerAdapter's pages. Only the modules'
 * injects lists name it; no screen shows it yet.
 */
public class IconPageIndicator extends HorizontalScrollView {

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
