/*
 * Butter Knife injector that binds LoginDoneFragment's view fields to views found by id in the
 * given source, and reset clears them again. findRequiredView fails with the quoted field
 * description when an id is absent, and castView converts each view to the field's declared type.
 */
package co.calbezo.main.fragments.funnel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class LoginDoneFragment$$ViewInjector<T extends co.calbezo.main.fragments.funnel.LoginDoneFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.done_enter_token_container, "field 'container'");
    target.container = finder.castView(view, R.id.done_enter_token_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.done_bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.done_bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.done_ok_button, "field 'doneOkButton'");
    // No cast is needed because doneOkButton is declared as a plain View.
    target.doneOkButton = view;
    view = finder.findRequiredView(source, R.id.done_lets_enter, "field 'letsEnterText'");
    target.letsEnterText = finder.castView(view, R.id.done_lets_enter, "field 'letsEnterText'");
  }

  @Override public void reset(T target) {
    target.container = null;
    target.bg = null;
    target.doneOkButton = null;
    target.letsEnterText = null;
  }
}
