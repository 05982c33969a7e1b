/*
 * Dagger 1 binding for NewPadFragment. attach resolves, by key through the Linker, bindings for
 * the four injected services and for the members of ToolbarActionFragment. get builds a fragment
 * with the no-arg constructor, and injectMembers fills its fields and then delegates to the
 * supertype binding. attach must run before get or injectMembers, because both read the bindings
 * it sets.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from the fields and no-arg constructors to dependencies allowing
 * instances to be injected.
 */
public final class NewPadFragment$$InjectAdapter extends Binding<NewPadFragment> implements Provider<NewPadFragment>, MembersInjector<NewPadFragment> {
  /**
   * Stays null until attach runs; injectMembers calls get() on each of these.
   */
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<PersonStore> contactStore;
  private Binding<SessionController> sessionController;
  private Binding<ToolbarActionFragment> supertype;
  private Binding<WebService> webService;

  public NewPadFragment$$InjectAdapter() {
    // The first key is for providing instances and the members/ key is for field injection. false
    // marks the binding as not a singleton, so each get() creates a new fragment.
    super("co.calbezo.main.fragments.NewPadFragment", "members/co.calbezo.main.fragments.NewPadFragment", false, NewPadFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", NewPadFragment.class, getClass().getClassLoader());
    contactStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", NewPadFragment.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", NewPadFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", NewPadFragment.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the superclass, with the two extra flags
    // passed through to the Linker, so ToolbarActionFragment's own injected fields can be filled.
    supertype = (Binding<ToolbarActionFragment>) linker.requestBinding("members/co.calbezo.main.fragments.ToolbarActionFragment", NewPadFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependencies for members injection. This  
   * method is invoked on a member injector that has been bound  
   * independently.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set and none into getBindings, since the
    // fragment is built with a plain no-arg constructor.
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(contactStore);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NewPadFragment get() {
    NewPadFragment result = new NewPadFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NewPadFragment object) {
    object.sessionController = sessionController.get();
    object.contactStore = contactStore.get();
    object.webService = webService.get();
    object.analyticsManager = analyticsManager.get();
    // The subclass fields are set first; then the superclass binding fills ToolbarActionFragment's
    // injected fields on the same object.
    supertype.injectMembers(object);
  }

}
