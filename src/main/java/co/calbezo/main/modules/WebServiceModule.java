/*
 * Declares a Dagger module that supplies one WebService, built from an injected Bus and EnvUtil,
 * to the listed activities and fragments. With library = true, the binding may go unused without
 * failing graph validation.
 */
package co.calbezo.main.modules;

import co.calbezo.main.activities.BaseActivity;
import co.calbezo.main.activities.LaunchActivity;
import co.calbezo.main.fragments.funnel.LoginDoneFragment;
import co.calbezo.main.fragments.funnel.LoginEnterEmailFragment;
import co.calbezo.main.fragments.funnel.LoginEnterNameFragment;
import co.calbezo.main.fragments.funnel.LoginEnterNumberFragment;
import co.calbezo.main.fragments.funnel.LoginEnterTokenFragment;
import co.calbezo.main.transport.WebService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
		injects = {
				LaunchActivity.class,
				LoginEnterTokenFragment.class,
				LoginDoneFragment.class,
				LoginEnterNumberFragment.class,
				LoginEnterEmailFragment.class,
				LoginEnterNameFragment.class,
				BaseActivity.class,
				WebServiceModule.class
		},
		library = true
)
public class WebServiceModule {

	// Bus and EnvUtil must be bound elsewhere in the same graph, because this module includes no
	// other modules.
	@Provides @Singleton
	WebService provideWebServiceHelper(Bus bus, EnvUtil env){
		return new WebService(bus, env);
	}


}
