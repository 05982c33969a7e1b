/*
 * Runs the login flow as a stack of child fragments inside login_fragment_container, moving
 * between them on bus events. The flow starts at the NUMBER page, a PhoneEnteredEvent moves it to
 * TOKEN, and a GoToLoginPageEvent jumps to any page. A verified new registrant is sent to NAME and
 * its session is marked as new, which stops onSessionCreatedEvent from ending the flow. For a
 * returning user that event posts LoginFlowComplete instead.
 */
package co.calbezo.main.fragments.funnel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import co.calbezo.main.R;
import co.calbezo.main.animation.TransitionEffect;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.NewRegistrantVerified;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.controller.SessionCreatedEvent;
import co.calbezo.main.enums.LogModule;
import co.calbezo.main.enums.LoginPage;
import co.calbezo.main.events.LaunchTaskComplete;
import co.calbezo.main.events.PhoneEnteredEvent;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.utils.KeyboardUtil;
import co.calbezo.main.utils.PadLog;

import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Not a view pager: holds the login pages as stacked child fragments.
 */
public class LoginPagerFragment extends LoginFragment {

    @Inject
    SessionController sessionController;

    @Inject
    AnalyticsManager analytics;

    @Override
    public int getLayout() {
        return R.layout.login_layout;
    }

    @Override
    public void initUI() {

        // start flow
        goToPage(LoginPage.NUMBER);
    }

    @Subscribe
    public void onNumberEntered(PhoneEnteredEvent e){
        goToPage(LoginPage.TOKEN);
    }

    @Subscribe
    public void onLaunchTasksComplete(LaunchTaskComplete e){
    }

    /**
     * Shows a page that is already on the back stack by popping down to it, or else pushes a new
     * fragment; does nothing while detached from an activity. For example, with NUMBER, TOKEN and
     * NAME stacked, goToPage(TOKEN) pops NAME and adds nothing.
     */
    void goToPage(LoginPage page){
        if(getActivity() != null) {
            for (int i=0; i < getChildFragmentManager().getBackStackEntryCount(); i++){
                String name = getChildFragmentManager().getBackStackEntryAt(i).getName();
                // Back stack entries are named by the fragment's canonical class name, so a page
                // is found only if page.get returns an instance of exactly page.fragmentClass.
                if(page.fragmentClass.getCanonicalName().equals(name)){
                    // Pops everything above the matching entry, so that page shows again.
                    getChildFragmentManager().popBackStack(name, 0);
                    return;
                }
            }

            try {
                Fragment f = (Fragment) page.get(false);
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(TransitionEffect.FADE.in, TransitionEffect.FADE.out);
                ft.replace(R.id.login_fragment_container, f, null);
                ft.addToBackStack(f.getClass().getCanonicalName());
                // Commits even after the host has saved its state, accepting that the change can
                // be lost on restore.
                ft.commitAllowingStateLoss();

            } catch (Exception e) {
                // Any failure building or committing the page is logged under SIGNUP, and the
                // current page stays.
                PadLog.error(LogModule.SIGNUP, e.toString());
                return;
            }
        }
    }

    @Subscribe
    public void onGoToPage(GoToLoginPageEvent e){
        goToPage(e.page);
    }

    public int getCurrentIndex() {
        return 0;
    }

    @Subscribe
    public void onNewRegister(NewRegistrantVerified e){
        try {
            analytics.track(sessionController.getCurrentPerson(), AnalyticsManager.Event.ACCOUNT_CREATED.getId());
        }catch (Exception e1){}

        bus.post(new GoToLoginPageEvent(LoginPage.NAME));
        sessionController.getCurrentSession().setNewUser(true);
    }

    /**
     * A returning user is done; a new one goes on from the DONE page, which LoginEnterEmailFragment
     * shows.
     */
    @Subscribe
    public void onSessionCreatedEvent(SessionCreatedEvent e){
        if (sessionController.getCurrentSession().isNewUser()) {
            return;
        }
        KeyboardUtil.hideKeyboard(getActivity());
        bus.post(new LoginFlowComplete());
    }

}
