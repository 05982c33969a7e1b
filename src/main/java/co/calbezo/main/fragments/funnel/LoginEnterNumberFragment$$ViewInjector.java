/*
 * Binds the fragment's seven view fields to views found by resource id in the inflated source.
 * inject must run before the fragment touches any of these fields, and reset clears them again.
 * findRequiredView fails with the quoted field description when an id is absent, so a layout
 * without one of these ids cannot inject silently.
 */
package co.calbezo.main.fragments.funnel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.calbezo.main.R;

public class LoginEnterNumberFragment$$ViewInjector<T extends co.calbezo.main.fragments.funnel.LoginEnterNumberFragment>
	implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
	View view;
	view = (View) finder.findRequiredView(source, R.id.login_phone_edit,
		"field 'phoneEditText'");
	target.phoneEditText = finder.castView(view, R.id.login_phone_edit,
		"field 'phoneEditText'");
	view = (View) finder.findRequiredView(source,
		R.id.login_enter_token_container, "field 'container'");
	target.container = finder.castView(view,
		R.id.login_enter_token_container, "field 'container'");
	view = (View) finder.findRequiredView(source, R.id.login_bg,
		"field 'bg'");
	target.bg = finder.castView(view, R.id.login_bg, "field 'bg'");
	view = (View) finder.findRequiredView(source, R.id.login_ok_button,
		"field 'getTokenButton'");
	// getTokenButton is declared as a plain View, so the found view is assigned without the
	// castView step the other fields use.
	target.getTokenButton = view;
	view = (View) finder.findRequiredView(source, R.id.disclaimer,
		"field 'disclaimer'");
	target.disclaimer = finder.castView(view, R.id.disclaimer,
		"field 'disclaimer'");
	view = (View) finder.findRequiredView(source, R.id.login_lets_enter,
		"field 'letsEnterText'");
	target.letsEnterText = finder.castView(view, R.id.login_lets_enter,
		"field 'letsEnterText'");
	view = (View) finder.findRequiredView(source, R.id.login_phone_country,
		"field 'loginCountry'");
	target.loginCountry = finder.castView(view, R.id.login_phone_country,
		"field 'loginCountry'");
    }

    /**
     * Nulling every bound field releases the fragment's references to the views, so none of them
     * outlive the layout they came from.
     */
    @Override
    public void reset(T target) {
	target.phoneEditText = null;
	target.container = null;
	target.bg = null;
	target.getTokenButton = null;
	target.disclaimer = null;
	target.letsEnterText = null;
	target.loginCountry = null;
    }
}
