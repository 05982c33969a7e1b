/*
 * Registers NoteListingFragment with the dependency graph under a key for creating instances and a
 * members/ key for injecting an existing one. attach must run first: it resolves the web service,
 * session controller, analytics and BaseFragment members bindings. Until then the fields are null
 * and get or injectMembers would fail. getDependencies reports all four as member dependencies,
 * because construction uses the no-argument constructor and needs no arguments.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NoteListingFragment$$InjectAdapter extends Binding<NoteListingFragment> implements Provider<NoteListingFragment>, MembersInjector<NoteListingFragment> {
  private Binding<WebService> webService;
  private Binding<SessionController> sessionController;
  private Binding<AnalyticsManager> analytics;
  private Binding<BaseFragment> supertype;

  public NoteListingFragment$$InjectAdapter() {
    // The false flag makes the binding unscoped, so every get() returns a new fragment.
    super("co.calbezo.main.fragments.NoteListingFragment", "members/co.calbezo.main.fragments.NoteListingFragment", false, NoteListingFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", NoteListingFragment.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", NoteListingFragment.class, getClass().getClassLoader());
    analytics = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", NoteListingFragment.class, getClass().getClassLoader());
    // Requested with mustHaveInjections false, so BaseFragment need not declare injectable fields.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/co.calbezo.main.fragments.BaseFragment", NoteListingFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(webService);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NoteListingFragment get() {
    NoteListingFragment result = new NoteListingFragment();
    // Fields are set before the fragment is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NoteListingFragment object) {
    object.webService = webService.get();
    object.sessionController = sessionController.get();
    object.analytics = analytics.get();
    // BaseFragment's fields are injected after this class's own three.
    supertype.injectMembers(object);
  }
}
