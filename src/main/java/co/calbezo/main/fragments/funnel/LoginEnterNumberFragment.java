/*
 * Runs the login step where the user enters a phone number. initUI sets up the disclaimer links,
 * prefills the number, routes both the keyboard's done action and the button to onClick, and picks
 * a default region from the SIM that the country picker can change. onClick parses the text in
 * that region, formats it as E.164, requests a token, records an analytics event and posts
 * PhoneEnteredEvent. Any failure along that path shows an alert instead.
 */
package co.calbezo.main.fragments.funnel;

import android.content.Context;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.main.App;
import co.calbezo.main.R;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.PhoneEnteredEvent;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.interfaces.LoginStepImpl;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.ui.UIHelper;

import com.countrypicker.CountryPicker;
import com.countrypicker.CountryPickerListener;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

public class LoginEnterNumberFragment extends LoginFragment implements LoginStepImpl, View.OnClickListener {
    @Inject EnvUtil env;
    @Inject SessionController sessionController;
    @Inject WebService webService;
    @Inject AnalyticsManager analyticsManager;


    @InjectView(R.id.login_phone_edit)
    TextView phoneEditText;
    @InjectView(R.id.login_enter_token_container)
    ViewGroup container;
    @InjectView(R.id.login_bg)
    ImageView bg;
    @InjectView(R.id.login_ok_button)
    View getTokenButton;
    @InjectView(R.id.disclaimer)
    TextView disclaimer;
    @InjectView(R.id.login_lets_enter)
    TextView letsEnterText;
    @InjectView(R.id.login_phone_country)
    ImageButton loginCountry;

    /**
     * Two-letter region code used as the default region when parsing. It is set by getRegion in
     * initUI and replaced by the country picker.
     */
    String regionSelected;

    @Override
    public int getLayout() {
        return R.layout.login_number_layout;
    }


    @Override
    public void onResume() {
        super.onResume();

        // The container fades from fully transparent to opaque over 300 ms on every resume.
        AlphaAnimation alpha = new AlphaAnimation(0,1);
        alpha.setDuration(300);
        container.startAnimation(alpha);

        Log.d("yozio", "Invite found: "+sessionController.getInvite());

    }

    @Override
    public void initUI() {
        PhoneNumberUtil.getInstance();

        disclaimer.setTextColor(Color.parseColor("#FFFFFF"));
        disclaimer.setLinkTextColor(Color.BLUE);
        disclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        disclaimer.setLinkTextColor(Color.parseColor("#ffffff"));
        // Html.fromHtml turns the anchor tags into link spans, and the LinkMovementMethod set
        // above makes them respond to taps.
        disclaimer.setText(Html
                .fromHtml("By continuing you agree to our <a href=\"http://www.notesapp.example/tos\">Terms</a> and <a href=\"http://www.notesapp.example/privacy\">Privacy Policy</a>"));

        phoneEditText.setText(env.getPhoneNumber());

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                App.getContext(), R.array.server_array,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        phoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the done action submits; other actions return false so the default editor
                // handling still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onClick(getTokenButton);
                    handled = true;
                }
                return handled;
            }
        });

        getTokenButton.setOnClickListener(this);

        regionSelected = getRegion(); // Default region

        // The flag drawable name comes from the lowercased region, e.g. "US" becomes "flag_us";
        // Locale.ENGLISH keeps the lowercasing independent of the device locale.
        String drawableName = "flag_" + regionSelected
                .toLowerCase(Locale.ENGLISH);
        loginCountry.setImageResource(UIHelper.getResId(drawableName));
        loginCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CountryPicker picker = CountryPicker.newInstance("Select Country");
                picker.show(getChildFragmentManager(), "COUNTRY_PICKER");
                picker.setListener(new CountryPickerListener() {
                    @Override
                    public void onSelectCountry(String name, String code) {
                        // The chosen code replaces the default, so the next onClick parses the
                        // number in the picked country.
                        regionSelected = code;
                        String drawableName = "flag_" + regionSelected
                                .toLowerCase(Locale.ENGLISH);
                        loginCountry.setImageResource(UIHelper.getResId(drawableName));
                        // dismissAllowingStateLoss avoids the exception a plain dismiss throws if
                        // the host state has already been saved.
                        picker
                                .dismissAllowingStateLoss();
                    }
                });
            }
        });


    }

    @Override
    public void onClick(View v) {

        // Every exception in this block, whether a parse failure or an error from the token
        // request, analytics or bus post, shows the same invalid-number alert.
        try {
            String numberString = phoneEditText.getText()
                    .toString();
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // A number without a leading plus is read in regionSelected, e.g. "2025550123" with
            // "US" parses as country code 1 with national number 2025550123.
            Phonenumber.PhoneNumber num = phoneUtil.parse(numberString,
                    regionSelected);
            // E.164 gives a plus sign, the country code and the digits with no separators, e.g.
            // "+12025550123".
            String formatted = phoneUtil.format(num, PhoneNumberUtil.PhoneNumberFormat.E164);

            sessionController.getToken(formatted);

            HashMap<String, String> props = new HashMap<String, String>() ;
            props.put("phone", formatted);
            analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.LOGIN_NUMBER_ENTERED.getId(), props);

            // The event is posted only after the token request and tracking calls return without
            // throwing.
            bus.post(new PhoneEnteredEvent());

        } catch (Exception e) {
           Crouton.makeText(getActivity(), getResources().getString(R.string.invalid_number_try_again),
                    Style.ALERT).show();
        }
    }

    /**
     * Returns the SIM's country as an uppercase ISO code, falling back to "US" when the SIM
     * reports an empty country, e.g. when no SIM is present.
     */
    public String getRegion() {
        TelephonyManager tm = (TelephonyManager) App.getContext()
                .getSystemService(
                        Context.TELEPHONY_SERVICE);
        String countryCodeValue = tm.getSimCountryIso().toUpperCase(Locale.ENGLISH);
        if (TextUtils.isEmpty(countryCodeValue)) {
            countryCodeValue = "US";
        }
        return countryCodeValue;
    }

}
