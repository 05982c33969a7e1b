/*
 * Binds IntroPage0's invite and sign-in button fields to the views with matching ids in source,
 * and reset clears both. findRequiredView fails if either view is missing, naming the field in its
 * message.
 */
package co.calbezo.main.fragments.intro;

import android.view.View;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class IntroPage0$$ViewInjector<T extends IntroPage0> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.request_invite_button, "field 'reqInvite'");
    target.reqInvite = view;
    view = (View) finder.findRequiredView(source, R.id.sign_in_button, "field 'signInButton'");
    target.signInButton = view;
  }

  @Override public void reset(T target) {
    target.reqInvite = null;
    target.signInButton = null;
  }
}
