/*
 * Creates LoginImportFragment instances for the Dagger 1 graph and injects their
 * SessionController, PersonStore and AnalyticsManager fields. attach must run first to resolve
 * those three bindings and the LoginFragment members binding. getDependencies lists all four as
 * members-injection needs and leaves getBindings empty, because the no-argument constructor takes
 * nothing. get builds a new fragment and hands it to injectMembers, which fills this class's
 * fields and then delegates to the LoginFragment binding for inherited ones.
 */
package co.calbezo.main.fragments.funnel;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginImportFragment$$InjectAdapter extends Binding<LoginImportFragment> implements Provider<LoginImportFragment>, MembersInjector<LoginImportFragment> {
  private Binding<SessionController> sessionController;
  private Binding<PersonStore> personStore;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<LoginFragment> supertype;

  public LoginImportFragment$$InjectAdapter() {
    // Registered under both the provider key and the "members/" key. false means no singleton, so
    // each get returns a fresh fragment.
    super("co.calbezo.main.fragments.funnel.LoginImportFragment", "members/co.calbezo.main.fragments.funnel.LoginImportFragment", false, LoginImportFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", LoginImportFragment.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", LoginImportFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", LoginImportFragment.class, getClass().getClassLoader());
    // The trailing flags let the superclass members binding resolve even when LoginFragment itself
    // has no injected fields.
    supertype = (Binding<LoginFragment>) linker.requestBinding("members/co.calbezo.main.fragments.LoginFragment", LoginImportFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginImportFragment get() {
    LoginImportFragment result = new LoginImportFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginImportFragment object) {
    object.sessionController = sessionController.get();
    object.personStore = personStore.get();
    object.analyticsManager = analyticsManager.get();
    supertype.injectMembers(object);
  }

}
