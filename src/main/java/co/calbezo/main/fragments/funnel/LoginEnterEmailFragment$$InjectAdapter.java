/*
 * Dagger binding that builds a LoginEnterEmailFragment and fills its SessionController, EnvUtil,
 * WebService and AnalyticsManager fields, then lets the LoginFragment members binding fill the
 * inherited ones. attach resolves all five bindings by key through the Linker and must run before
 * get or injectMembers. getDependencies lists the same five as members-injection dependencies, so
 * a key added to attach must also be added there.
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

public final class LoginEnterEmailFragment$$InjectAdapter extends Binding<LoginEnterEmailFragment> implements Provider<LoginEnterEmailFragment>, MembersInjector<LoginEnterEmailFragment> {
  private Binding<SessionController> sessionController;
  private Binding<EnvUtil> env;
  private Binding<WebService> webService;
  private Binding<AnalyticsManager> analytics;
  private Binding<LoginFragment> supertype;

  public LoginEnterEmailFragment$$InjectAdapter() {
    // Not a singleton: each get call constructs a new fragment.
    super("co.calbezo.main.fragments.funnel.LoginEnterEmailFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterEmailFragment", false, LoginEnterEmailFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", LoginEnterEmailFragment.class, getClass().getClassLoader());
    env = (Binding<EnvUtil>) linker.requestBinding("co.calbezo.main.modules.EnvUtil", LoginEnterEmailFragment.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", LoginEnterEmailFragment.class, getClass().getClassLoader());
    analytics = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", LoginEnterEmailFragment.class, getClass().getClassLoader());
    // The members/ key asks for LoginFragment's field injection rather than a provider of
    // LoginFragment, so this subclass gets the superclass fields without a second object being
    // built.
    supertype = (Binding<LoginFragment>) linker.requestBinding("members/co.calbezo.main.fragments.LoginFragment", LoginEnterEmailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(env);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginEnterEmailFragment get() {
    LoginEnterEmailFragment result = new LoginEnterEmailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginEnterEmailFragment object) {
    object.sessionController = sessionController.get();
    object.env = env.get();
    object.webService = webService.get();
    object.analytics = analytics.get();
    // Superclass fields are injected after this class's own four fields.
    supertype.injectMembers(object);
  }

}
