/*
 * Binds the four views IntroPage4Start uses by id from source: the sign-in and sign-up buttons and
 * the two social icons. reset sets all four fields back to null.
 */
package co.calbezo.main.fragments.intro;

import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class IntroPage4Start$$ViewInjector<T extends IntroPage4Start> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with the quoted field name if its view is absent, so the layout must define
   * all four ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sign_in_button, "field 'signInButton'");
    target.signInButton = view;
    view = (View) finder.findRequiredView(source, R.id.sign_up_button, "field 'signUpButton'");
    target.signUpButton = view;
    view = (View) finder.findRequiredView(source, R.id.li_icon, "field 'linkedInIcon'");
    target.linkedInIcon = view;
    view = (View) finder.findRequiredView(source, R.id.fb_icon, "field 'fbIcon'");
    target.fbIcon = view;
  }

  @Override public void reset(T target) {
    target.signInButton = null;
    target.signUpButton = null;
    target.linkedInIcon = null;
    target.fbIcon = null;
  }
}
