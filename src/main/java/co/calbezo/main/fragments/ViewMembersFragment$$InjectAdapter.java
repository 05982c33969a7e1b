/*
 * Supplies and injects ViewMembersFragment. attach must run first: it resolves through the Linker
 * the five store, service and controller bindings, plus a members binding for BaseFragment.
 * getDependencies then reports all six so the graph can link them. get builds a fragment with the
 * no-argument constructor and runs injectMembers on it. That method fills the fragment's own
 * fields, then passes the same object to the BaseFragment binding for its inherited fields.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ViewMembersFragment}'s members.
 */
public final class ViewMembersFragment$$InjectAdapter
    extends Binding<ViewMembersFragment> implements Provider<ViewMembersFragment>, MembersInjector<ViewMembersFragment> {
  private Binding<PadStore> padStore;
  private Binding<WebService> webService;
  private Binding<SessionController> sessionController;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<PersonStore> personStore;
  private Binding<BaseFragment> supertype;

  public ViewMembersFragment$$InjectAdapter() {
    // Both a provide key and a members key are passed, so this binding serves requests for the
    // fragment itself and member injection of an existing one. It is not a singleton, so each get
    // returns a new fragment.
    super("co.calbezo.main.fragments.ViewMembersFragment", "members/co.calbezo.main.fragments.ViewMembersFragment", false, ViewMembersFragment.class);
  }

  @Override public void attach(Linker linker) {
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", ViewMembersFragment.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", ViewMembersFragment.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", ViewMembersFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", ViewMembersFragment.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", ViewMembersFragment.class, getClass().getClassLoader());
    // The "members/" key asks for BaseFragment's field injector, not for a way to build a
    // BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/co.calbezo.main.fragments.BaseFragment", ViewMembersFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(supertype);
  }

  @Override public ViewMembersFragment get() {
    ViewMembersFragment result = new ViewMembersFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ViewMembersFragment object) {
    object.padStore = padStore.get();
    object.webService = webService.get();
    object.sessionController = sessionController.get();
    object.analyticsManager = analyticsManager.get();
    object.personStore = personStore.get();
    // Runs last, so inherited fields are filled after the subclass's own fields.
    supertype.injectMembers(object);
  }
}
