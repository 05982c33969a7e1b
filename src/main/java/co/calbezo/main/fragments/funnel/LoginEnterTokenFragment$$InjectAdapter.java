/*
 * Builds LoginEnterTokenFragment instances and fills their injected fields for the Dagger 1 object
 * graph. The linker first calls attach, which resolves one binding per dependency plus the members
 * binding of LoginFragment. getDependencies then reports all of them as members-injection
 * dependencies and leaves getBindings empty, because construction uses the no-argument constructor
 * and needs nothing. get creates a fragment and hands it to injectMembers, which reads each
 * binding, so attach must have run before either.
 */
package co.calbezo.main.fragments.funnel;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginEnterTokenFragment$$InjectAdapter extends Binding<LoginEnterTokenFragment> implements Provider<LoginEnterTokenFragment>, MembersInjector<LoginEnterTokenFragment> {
  private Binding<SessionController> sessionController;
  private Binding<EnvUtil> env;
  private Binding<WebService> webService;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<LoginFragment> supertype;

  public LoginEnterTokenFragment$$InjectAdapter() {
    // The first key serves provision and the "members/" key serves members injection. false marks
    // the binding as not a singleton, so each get returns a new fragment.
    super("co.calbezo.main.fragments.funnel.LoginEnterTokenFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterTokenFragment", false, LoginEnterTokenFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", LoginEnterTokenFragment.class, getClass().getClassLoader());
    env = (Binding<EnvUtil>) linker.requestBinding("co.calbezo.main.modules.EnvUtil", LoginEnterTokenFragment.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", LoginEnterTokenFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", LoginEnterTokenFragment.class, getClass().getClassLoader());
    // The two trailing flags let the superclass members binding resolve even if LoginFragment
    // declares no injected fields of its own.
    supertype = (Binding<LoginFragment>) linker.requestBinding("members/co.calbezo.main.fragments.LoginFragment", LoginEnterTokenFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(env);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginEnterTokenFragment get() {
    LoginEnterTokenFragment result = new LoginEnterTokenFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginEnterTokenFragment object) {
    object.sessionController = sessionController.get();
    object.env = env.get();
    object.webService = webService.get();
    object.analyticsManager = analyticsManager.get();
    // Runs after this class's four fields are set, so inherited fields are injected too. Without
    // it LoginFragment's own injected fields would stay unset.
    supertype.injectMembers(object);
  }

}
