/*
 * Dagger binding that builds a LoginDoneFragment with its no-argument constructor and fills its
 * injected fields. attach must run first: it resolves the SessionController, EnvUtil and
 * WebService bindings and the members binding of LoginFragment through the Linker, and
 * getDependencies reports all four as members-injection dependencies. injectMembers then sets the
 * three fields from those bindings and hands the object to the LoginFragment binding so inherited
 * fields are filled too. Calling get or injectMembers before attach would dereference null
 * bindings.
 */
package co.calbezo.main.fragments.funnel;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginDoneFragment$$InjectAdapter extends Binding<LoginDoneFragment> implements Provider<LoginDoneFragment>, MembersInjector<LoginDoneFragment> {
  private Binding<SessionController> sessionController;
  private Binding<EnvUtil> env;
  private Binding<WebService> webService;
  private Binding<LoginFragment> supertype;

  public LoginDoneFragment$$InjectAdapter() {
    // Registers the provider key and the members key, marks the binding as not a singleton so each
    // get returns a new fragment, and names LoginDoneFragment as the requiring type.
    super("co.calbezo.main.fragments.funnel.LoginDoneFragment", "members/co.calbezo.main.fragments.funnel.LoginDoneFragment", false, LoginDoneFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", LoginDoneFragment.class, getClass().getClassLoader());
    env = (Binding<EnvUtil>) linker.requestBinding("co.calbezo.main.modules.EnvUtil", LoginDoneFragment.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", LoginDoneFragment.class, getClass().getClassLoader());
    supertype = (Binding<LoginFragment>) linker.requestBinding("members/co.calbezo.main.fragments.LoginFragment", LoginDoneFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(env);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginDoneFragment get() {
    LoginDoneFragment result = new LoginDoneFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginDoneFragment object) {
    object.sessionController = sessionController.get();
    object.env = env.get();
    object.webService = webService.get();
    supertype.injectMembers(object);
  }

}
