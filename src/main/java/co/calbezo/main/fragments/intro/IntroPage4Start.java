/*
 * Start page of the intro. The sign-in and sign-up buttons both log TAP_TO_BEGIN_CLICKED for the
 * current person and post IntroDoneEvent on the inherited bus. The two social icons only show an
 * info toast saying the feature is unavailable.
 */
package co.calbezo.main.fragments.intro;

import android.view.View;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.events.IntroDoneEvent;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.widget.CustomToast;

import javax.inject.Inject;

public class IntroPage4Start extends LoginFragment {

    @InjectView(R.id.sign_in_button) View signInButton;
    @InjectView(R.id.sign_up_button) View signUpButton;

    @InjectView(R.id.li_icon) View linkedInIcon;
    @InjectView(R.id.fb_icon) View fbIcon;

    @Inject SessionController sessionController;
    @Inject AnalyticsManager analyticsManager;

    @Override
    public int getLayout() {
        return R.layout.login_start_layout;
    }

    @Override
    public void initUI() {

        View.OnClickListener socialBtnListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomToast.show(getActivity(), "Feature not available in Beta.", CustomToast.Type.INFO);
            }
        };

        // Both icons share one listener, and neither starts any sign-in.
        fbIcon.setOnClickListener(socialBtnListener);
        linkedInIcon.setOnClickListener(socialBtnListener);


        View.OnClickListener signIn = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking errors are swallowed, so a failed analytics call does not stop
                // IntroDoneEvent from being posted.
                try {
                    analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.TAP_TO_BEGIN_CLICKED.getId());
                }catch(Exception e){}

                bus.post(new IntroDoneEvent());
            }
        };

        signInButton.setOnClickListener(signIn);
        // Sign-up shares the sign-in listener, so both buttons lead to the same event.
        signUpButton.setOnClickListener(signIn);

    }
}
