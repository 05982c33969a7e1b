/*
 * Pairs an entering and an exiting animation resource id for each transition style, read through
 * the public in and out fields; NONE holds 0 for both.
 */
package co.calbezo.main.animation;

import co.calbezo.main.R;

public enum TransitionEffect {
    FADE(android.R.anim.fade_in, android.R.anim.fade_out),
    SLIDE_SIDE(R.anim.slide_in_right, R.anim.slide_out_right),
    SLIDE_BOTTOM(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_bottom),
    NONE(0, 0);

    TransitionEffect(int inAnimation, int outAnimation) {
        this.in = inAnimation;
        this.out = outAnimation;
    }

    public int in, out;
}
