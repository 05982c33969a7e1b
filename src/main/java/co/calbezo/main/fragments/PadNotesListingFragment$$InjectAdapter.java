/*
 * Creates and fills PadNotesListingFragment for a Dagger 1 object graph. The Linker calls attach
 * first, which looks up one binding per injected field by its key string, plus a members-only
 * binding for NavigationTabFragment. getDependencies then reports all of them to the graph. get
 * makes the fragment with its no-argument constructor and passes it to injectMembers, which copies
 * each binding's value into the matching fragment field and then has the superclass binding fill
 * the inherited fields. attach must run before get or injectMembers, because the binding fields
 * are null until it does.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.tab.NavigationTabFragment;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code PadNotesListingFragment}'s members. The supertype
 * binding injects the members of {@code NavigationTabFragment} as well.
 */
public final class PadNotesListingFragment$$InjectAdapter extends Binding<PadNotesListingFragment> implements Provider<PadNotesListingFragment>, MembersInjector<PadNotesListingFragment> {
  private Binding<WebService> webService;
  private Binding<SessionController> sessionController;
  private Binding<PersonStore> personStore;
  private Binding<PadStore> padStore;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<AnalyticsManager> analytics;
  private Binding<NoteStore> noteStore;
  private Binding<NavigationTabFragment> supertype;

  public PadNotesListingFragment$$InjectAdapter() {
    // The first key is the one used to ask for a fragment instance, and the second is the key for
    // injecting into an existing one. false marks the binding as not a singleton, so each get
    // builds a new fragment.
    super("co.calbezo.main.fragments.PadNotesListingFragment", "members/co.calbezo.main.fragments.PadNotesListingFragment", false, PadNotesListingFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", PadNotesListingFragment.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", PadNotesListingFragment.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", PadNotesListingFragment.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", PadNotesListingFragment.class, getClass().getClassLoader());
    // This line and the next request the same AnalyticsManager key, each for a different fragment
    // field of that type.
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", PadNotesListingFragment.class, getClass().getClassLoader());
    analytics = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", PadNotesListingFragment.class, getClass().getClassLoader());
    noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", PadNotesListingFragment.class, getClass().getClassLoader());
    // The members/ key asks only for field injection into the superclass. false lets that class
    // have no injectable members at all, and true marks the request as library-level, so it does
    // not have to be used.
    supertype = (Binding<NavigationTabFragment>) linker.requestBinding("members/co.calbezo.main.fragments.tab.NavigationTabFragment", PadNotesListingFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because
    // construction needs no injected arguments and all dependencies feed field injection.
    injectMembersBindings.add(webService);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(noteStore);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PadNotesListingFragment get() {
    PadNotesListingFragment result = new PadNotesListingFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PadNotesListingFragment object) {
    object.webService = webService.get();
    object.sessionController = sessionController.get();
    object.personStore = personStore.get();
    object.padStore = padStore.get();
    object.analyticsManager = analyticsManager.get();
    object.analytics = analytics.get();
    object.noteStore = noteStore.get();
    // Runs last, so the inherited NavigationTabFragment fields are filled after this class's own
    // fields.
    supertype.injectMembers(object);
  }

}
