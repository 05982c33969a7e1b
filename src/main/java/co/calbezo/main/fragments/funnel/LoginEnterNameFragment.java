/*
 * Name step of the login funnel: the OK button rejects an empty name with an alert. Otherwise it
 * stores the name as the current session's full name, records an analytics event and asks the
 * funnel to show the EMAIL page, whose session request later sends this name.
 */
package co.calbezo.main.fragments.funnel;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.enums.LoginPage;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.interfaces.LoginStepImpl;
import co.calbezo.main.modules.EnvUtil;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import javax.inject.Inject;

public class LoginEnterNameFragment extends LoginFragment implements LoginStepImpl {
    @Inject
    EnvUtil env;
    @Inject
    SessionController sessionController;
    @Inject
    AnalyticsManager analyticsManager;


    @InjectView(R.id.name_edit)
    TextView nameEditText;
    @InjectView(R.id.name_ok_button)
    View enterNameButton;

    @Override
    public int getLayout() {
        return R.layout.login_name_layout;
    }

    @Override
    public void initUI() {
        // The field starts empty each time the UI is set up, so no earlier name is shown.
        nameEditText.setText("");
        enterNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; a name of only spaces passes and is stored as typed.
                if (TextUtils.isEmpty(nameEditText.getText().toString())) {
                    Crouton.showText(getActivity(),
                            getResources().getString(R.string.enter_your_name),
                            Style.ALERT);
                } else {
                    sessionController.getCurrentSession().setFullName(nameEditText.getText().toString());
                    try {
                        analyticsManager.track(
                                sessionController.getCurrentPerson(),
                                AnalyticsManager.Event.LOGIN_NAME_ENTERED.getId());
                    } catch (Exception e) {
                        // analytics failures must not block login
                    }
                    // Navigation happens after the name is stored, so the email step finds it in
                    // the session.
                    bus.post(new GoToLoginPageEvent(LoginPage.EMAIL));
                }
            }
        });
    }
}
