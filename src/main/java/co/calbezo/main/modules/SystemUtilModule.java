/*
 * Declares a Dagger module that supplies one shared EnvUtil to the login funnel fragments, the
 * launch activity and the other listed classes.
 */
package co.calbezo.main.modules;

import co.calbezo.main.activities.LaunchActivity;
import co.calbezo.main.fragments.funnel.LoginDoneFragment;
import co.calbezo.main.fragments.funnel.LoginEnterEmailFragment;
import co.calbezo.main.fragments.funnel.LoginEnterNameFragment;
import co.calbezo.main.fragments.funnel.LoginEnterNumberFragment;
import co.calbezo.main.fragments.funnel.LoginEnterTokenFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * With library set to true, Dagger does not report this module's bindings as errors when no listed
 * class uses them.
 */
@Module(
        injects = {LoginEnterTokenFragment.class,
                LoginDoneFragment.class,
                LoginEnterNumberFragment.class,
                LoginEnterEmailFragment.class,
                LoginEnterNameFragment.class,
                LaunchActivity.class,
                EnvUtil.class, WebServiceModule.class},
        library = true
)

public class SystemUtilModule {

    // Because of Singleton, the object graph calls this once and reuses that EnvUtil for every
    // injection.
    @Provides @Singleton EnvUtil provideEnvUtil(){
        return new EnvUtil();
    }
}
