/*
 * Dagger binding that creates a LoginEnterNameFragment with its no-argument constructor and
 * injects its EnvUtil, SessionController and AnalyticsManager fields before delegating to the
 * LoginFragment members binding. attach has to run first, since it resolves the four bindings that
 * get, injectMembers and getDependencies all use. Each get builds a fresh fragment because the
 * binding is registered as not a singleton.
 */
package co.calbezo.main.fragments.funnel;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.modules.EnvUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginEnterNameFragment$$InjectAdapter extends Binding<LoginEnterNameFragment> implements Provider<LoginEnterNameFragment>, MembersInjector<LoginEnterNameFragment> {
  private Binding<EnvUtil> env;
  private Binding<SessionController> sessionController;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<LoginFragment> supertype;

  public LoginEnterNameFragment$$InjectAdapter() {
    super("co.calbezo.main.fragments.funnel.LoginEnterNameFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterNameFragment", false, LoginEnterNameFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    env = (Binding<EnvUtil>) linker.requestBinding("co.calbezo.main.modules.EnvUtil", LoginEnterNameFragment.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", LoginEnterNameFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", LoginEnterNameFragment.class, getClass().getClassLoader());
    // Uses the members/ key, so only LoginFragment's fields are injected into this same object; no
    // LoginFragment instance is created.
    supertype = (Binding<LoginFragment>) linker.requestBinding("members/co.calbezo.main.fragments.LoginFragment", LoginEnterNameFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty: construction needs nothing, only field injection does.
    injectMembersBindings.add(env);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginEnterNameFragment get() {
    LoginEnterNameFragment result = new LoginEnterNameFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginEnterNameFragment object) {
    object.env = env.get();
    object.sessionController = sessionController.get();
    object.analyticsManager = analyticsManager.get();
    // Runs last, so the superclass fields are filled after this class's three.
    supertype.injectMembers(object);
  }

}
