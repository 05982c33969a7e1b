/*
 * Dagger binding that builds and injects LoginPagerFragment. attach resolves bindings for its two
 * injected fields and for LoginFragment's members, and getDependencies reports them. get creates a
 * fragment and passes it to injectMembers, which sets this class's fields and then delegates to
 * the LoginFragment binding. attach must run before get or injectMembers, or the bindings are
 * still null.
 */
package co.calbezo.main.fragments.funnel;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.LoginFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginPagerFragment$$InjectAdapter extends Binding<LoginPagerFragment> implements Provider<LoginPagerFragment>, MembersInjector<LoginPagerFragment> {
  private Binding<SessionController> sessionController;
  private Binding<AnalyticsManager> analytics;
  private Binding<LoginFragment> supertype;

  public LoginPagerFragment$$InjectAdapter() {
    // The false flag makes this binding unscoped, so each get call returns a new fragment.
    super("co.calbezo.main.fragments.funnel.LoginPagerFragment", "members/co.calbezo.main.fragments.funnel.LoginPagerFragment", false, LoginPagerFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    sessionController =
        (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", LoginPagerFragment.class, getClass().getClassLoader());
    analytics =
        (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", LoginPagerFragment.class, getClass().getClassLoader());
    supertype =
        (Binding<LoginFragment>) linker.requestBinding("members/co.calbezo.main.fragments.LoginFragment", LoginPagerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set; the no-argument constructor needs nothing from
    // getBindings.
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginPagerFragment get() {
    LoginPagerFragment result = new LoginPagerFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginPagerFragment object) {
    // Assigns the fields directly, so they must stay accessible from this package.
    object.sessionController = sessionController.get();
    object.analytics = analytics.get();
    supertype.injectMembers(object);
  }

}
