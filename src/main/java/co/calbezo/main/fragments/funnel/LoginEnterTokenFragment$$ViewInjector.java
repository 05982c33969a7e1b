/*
 * Binds the token screen's nine view fields to views found by id in the inflated layout, and
 * clears them again. inject looks up each id through the ButterKnife Finder, which fails with the
 * given field description if the view is absent. castView then converts the view to the field's
 * declared type. reset nulls every field so the fragment stops referencing views after its layout
 * is gone, which means inject and reset must cover the same fields.
 */
package co.calbezo.main.fragments.funnel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class LoginEnterTokenFragment$$ViewInjector<T extends co.calbezo.main.fragments.funnel.LoginEnterTokenFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // pb and enterTokenButton are declared as plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = view;
    view = finder.findRequiredView(source, R.id.token_phone_edit, "field 'tokenEditText'");
    target.tokenEditText = finder.castView(view, R.id.token_phone_edit, "field 'tokenEditText'");
    view = finder.findRequiredView(source, R.id.token_enter_token_container, "field 'container'");
    target.container = finder.castView(view, R.id.token_enter_token_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.token_bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.token_bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.token_ok_button, "field 'enterTokenButton'");
    target.enterTokenButton = view;
    view = finder.findRequiredView(source, R.id.token_lets_enter, "field 'letsEnterText'");
    target.letsEnterText = finder.castView(view, R.id.token_lets_enter, "field 'letsEnterText'");
    view = finder.findRequiredView(source, R.id.token_edit_number, "field 'editNumberButton'");
    target.editNumberButton = finder.castView(view, R.id.token_edit_number, "field 'editNumberButton'");
    view = finder.findRequiredView(source, R.id.token_edit_send_again, "field 'sendAgainButton'");
    target.sendAgainButton = finder.castView(view, R.id.token_edit_send_again, "field 'sendAgainButton'");
    view = finder.findRequiredView(source, R.id.token_number, "field 'tokenNumber'");
    target.tokenNumber = finder.castView(view, R.id.token_number, "field 'tokenNumber'");
  }

  /**
   * Called when the views are torn down; a later inject repopulates every field.
   */
  @Override public void reset(T target) {
    target.pb = null;
    target.tokenEditText = null;
    target.container = null;
    target.bg = null;
    target.enterTokenButton = null;
    target.letsEnterText = null;
    target.editNumberButton = null;
    target.sendAgainButton = null;
    target.tokenNumber = null;
  }
}
