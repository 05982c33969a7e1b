/*
 * Maps each login funnel step, in declaration order, to the fragment class that shows it. It hands
 * out instances of that fragment and caches one instance per step.
 */
package co.calbezo.main.enums;

import co.calbezo.main.fragments.funnel.LoginDoneFragment;
import co.calbezo.main.fragments.funnel.LoginEnterEmailFragment;
import co.calbezo.main.fragments.funnel.LoginEnterNameFragment;
import co.calbezo.main.fragments.funnel.LoginEnterNumberFragment;
import co.calbezo.main.fragments.funnel.LoginEnterTokenFragment;
import co.calbezo.main.interfaces.LoginStepImpl;

public enum LoginPage {

    NUMBER (LoginEnterNumberFragment.class),
    TOKEN (LoginEnterTokenFragment.class),
    NAME (LoginEnterNameFragment.class),
    EMAIL (LoginEnterEmailFragment.class),
    DONE (LoginDoneFragment.class),;


    private LoginStepImpl instance;

    public Class<LoginStepImpl> fragmentClass;

    LoginPage (Class<?> fragmentClass) {
        this.fragmentClass = (Class<LoginStepImpl>) fragmentClass;
    }

    /**
     * Builds a new fragment by reflection when reuse is false or nothing is cached, and otherwise
     * returns the cached one; for example, get(true) called twice yields the same object.
     */
    public LoginStepImpl get (boolean reuse) {

        try {
            if (!reuse || instance == null) {
                instance = fragmentClass.newInstance();
            }

        }
        catch (Exception e) {
            // A failed instantiation is only logged, so the previously cached instance is
            // returned, or null if none was ever made.
            e.printStackTrace();
        }

        return instance;
    }

}
