/*
 * Email step of the login funnel. The edit field is prefilled from EnvUtil's owner email. Pressing
 * the button validates the text, records an analytics event, stores the email in the current
 * session and asks WebService to create a session from the session's number, full name and email
 * plus the device id. The outcome comes back through the bus: a success event hides the keyboard
 * and moves the funnel to the DONE page, while a failure event shows an error message and leaves
 * the user here to retry.
 */
package co.calbezo.main.fragments.funnel;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.enums.LoginPage;
import co.calbezo.main.events.APICreateSessionSuccessEvent;
import co.calbezo.main.events.CreateSessionFailedEvent;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.interfaces.LoginStepImpl;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.transport.WebService;
import co.calbezo.main.utils.KeyboardUtil;
import co.calbezo.main.utils.ValidationUtil;

import com.squareup.otto.Subscribe;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import javax.inject.Inject;

public class LoginEnterEmailFragment extends LoginFragment implements LoginStepImpl {
    @Inject
    SessionController sessionController;
    @Inject
    EnvUtil env;
    @Inject
    WebService webService;
    @Inject
    AnalyticsManager analytics;


    @InjectView(R.id.email_email_edit)
    TextView emailEditText;
    @InjectView(R.id.email_enter_token_container)
    ViewGroup container;
    @InjectView(R.id.email_bg)
    ImageView bg;
    @InjectView(R.id.email_ok_button)
    View emailEnterButton;
    @InjectView(R.id.email_lets_enter)
    TextView letsEnterText;


    @Override
    public int getLayout() {
        return R.layout.login_email_layout;
    }

    @Override
    public void initUI() {
        // The user can accept or overwrite the prefilled address; validation runs on whatever text
        // is present at click time.
        emailEditText.setText(env.getOwnerEmail());
        emailEnterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailEditText.getText().toString();
                if (isValid(email)) {
                    try {
                        analytics.track(
                                sessionController.getCurrentPerson(),
                                AnalyticsManager.Event.LOGIN_EMAIL_ENTERED.getId());
                    } catch (Exception e) {
                        // analytics failures must not block login
                    }

                    // Must precede createSession, which reads the email back from the session
                    // rather than using the local variable.
                    sessionController.getCurrentSession().setEmail(email);
                    // The click handler never navigates; only the bus subscribers below react to
                    // the result.
                    webService.createSession(
                            sessionController.getCurrentSession().getNumber(),
                            sessionController.getCurrentSession().getFullName(),
                            sessionController.getCurrentSession().getEmail(),
                            EnvUtil.getDeviceId());
                }
            }

            // Returns true only for non-empty text that ValidationUtil accepts. An empty field
            // shows "Enter your email", a non-empty malformed one shows "Enter valid email", and
            // in neither case is the web service called.
            private boolean isValid(String email) {
                boolean isValid = false;
                if (TextUtils.isEmpty(email)) {
                    Crouton.showText(getActivity(), "Enter your email", Style.ALERT);

                } else if (!ValidationUtil.isValidEmail(email)) {
                    Crouton.showText(getActivity(), "Enter valid email", Style.ALERT);
                } else {
                    isValid = true;
                }
                return isValid;
            }
        });
    }

    private void dimContainer(boolean dim) {
        if (Build.VERSION.SDK_INT > 11) {
            container.setAlpha(dim ? 0.5f : 1f);
        }
        emailEnterButton.setEnabled(!dim);
        emailEnterButton.setEnabled(dim ? false : true);
    }

    /* EVENT BUS LISTENERS */

    @Subscribe
    public void onSessionCreated(APICreateSessionSuccessEvent e) {
        // Hides the keyboard first, then asks the funnel to show the DONE page.
        KeyboardUtil.hideKeyboard(getActivity());
        bus.post(new GoToLoginPageEvent(LoginPage.DONE));
    }

    /**
     * Otto delivers this only while the fragment is registered on the bus; the button stays
     * enabled, so the user can press it again.
     */
    @Subscribe
    public void onSessionFailed(CreateSessionFailedEvent e) {
        Crouton.makeText(getActivity(), "An error has occurred.", Style.INFO).show();
    }
}
