/*
 * First intro page, with two buttons wired up in initUI. Sign-in posts IntroPageSelected with page
 * 1 on the inherited bus. The invite button opens the invite site in a browser and records a
 * LAUNCH_BROWSER_FOR_INVITE event for the current person.
 */
package co.calbezo.main.fragments.intro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.InjectView;

import co.calbezo.main.R;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.LoginFragment;

import java.util.HashMap;

import javax.inject.Inject;

public class IntroPage0 extends LoginFragment {

    @InjectView(R.id.request_invite_button) View reqInvite;
    @InjectView(R.id.sign_in_button) View signInButton;

    @Inject
    SessionController sessionController;

    @Inject
    AnalyticsManager analyticsManager;

    @Override
    public int getLayout() {
        return R.layout.login_invite_layout;
    }

    @Override
    public void initUI() {
        // initUI dereferences both views, so they must be bound before it runs.
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bus.post(new IntroPageSelected(1));
            }
        });

        reqInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.invite-site.example"));
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getActivity().startActivity(browserIntent);

                HashMap<String, String> ref = new HashMap<String, String>();
                // Sent with the event as its only extra property, with referrer set to Splash.
                ref.put("referrer", "Splash");
                analyticsManager.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.LAUNCH_BROWSER_FOR_INVITE.getId(), ref);
            }
        });
    }
}
