/*
 * Butter Knife injector for LoginEnterEmailFragment: inject looks up five views by id in the
 * source, failing with the quoted field description if any is missing, and casts each to its field
 * type. reset nulls the same five fields so the fragment stops holding them.
 */
package co.calbezo.main.fragments.funnel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class LoginEnterEmailFragment$$ViewInjector<T extends co.calbezo.main.fragments.funnel.LoginEnterEmailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email_email_edit, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.email_email_edit, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.email_enter_token_container, "field 'container'");
    target.container = finder.castView(view, R.id.email_enter_token_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.email_bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.email_bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.email_ok_button, "field 'emailEnterButton'");
    // emailEnterButton is a plain View, so the found view is assigned without a cast.
    target.emailEnterButton = view;
    view = finder.findRequiredView(source, R.id.email_lets_enter, "field 'letsEnterText'");
    target.letsEnterText = finder.castView(view, R.id.email_lets_enter, "field 'letsEnterText'");
  }

  @Override public void reset(T target) {
    target.emailEditText = null;
    target.container = null;
    target.bg = null;
    target.emailEnterButton = null;
    target.letsEnterText = null;
  }
}
