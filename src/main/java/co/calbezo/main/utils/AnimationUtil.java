/*
 * Cross-fades two views over 300 ms: both are made visible, out fades to transparent while in
 * fades to opaque, and out becomes GONE once its fade ends.
 */
package co.calbezo.main.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtil {

	public static void crossFade(final View out, View in) {

		out.setVisibility(View.VISIBLE);
		in.setVisibility(View.VISIBLE);

		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);

		fadeIn.setDuration(300);
		fadeOut.setDuration(300);

		out.startAnimation(fadeOut);
		in.startAnimation(fadeIn);

		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding out only at the end keeps it drawn while it fades, and GONE then frees
				// its layout space.
				out.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}
}
