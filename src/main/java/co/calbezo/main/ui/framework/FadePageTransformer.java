/*
 * Shrinks each ViewPager page at or left of the current position and holds it in place, so the
 * next page slides over it. This method leaves pages at positive positions untouched.
 */
package co.calbezo.main.ui.framework;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class FadePageTransformer implements ViewPager.PageTransformer {

    private static final float SCALE_FACTOR = 0.95f;
    private final ViewPager mViewPager;

    public FadePageTransformer(ViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View page, float position) {
        if (position <= 0) {
            // The scale runs from 1 at position 0 to SCALE_FACTOR at -1; for example, -0.5 gives
            // 0.95 + 0.05 × 0.5 = 0.975.
            float scale = SCALE_FACTOR + ((1 - SCALE_FACTOR) * Math.abs(Math.abs(position) - 1));

            int pageWidth = mViewPager.getWidth();
            // This cancels the pager's own scroll; for example, at -0.5 on a 1000 px pager it is
            // +500 px.
            float transformPos = position * -pageWidth;

            page.setScaleX(scale);
            page.setScaleY(scale);

            if (transformPos > -pageWidth) {
                page.setTranslationX(transformPos);
            } else {
                page.setTranslationX(0f);
            }
        }
    }
}
