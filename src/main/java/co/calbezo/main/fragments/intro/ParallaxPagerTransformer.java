package co.calbezo.main.fragments.intro;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves the view with the given id of each page at half the speed of the page, so it seems to lie
 * behind it.
 */
public class ParallaxPagerTransformer implements ViewPager.PageTransformer {

    private static final float SPEED = 0.5f;
    private final int viewId;

    public ParallaxPagerTransformer(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public void transformPage(View page, float position) {
        View content = page.findViewById(viewId);
        if (content != null && position > -1 && position < 1) {
            content.setTranslationX(-position * page.getWidth() * SPEED);
        }
    }
}
