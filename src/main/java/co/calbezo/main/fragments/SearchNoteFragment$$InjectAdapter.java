/*
 * Lets Dagger build and fill a SearchNoteFragment. attach asks the Linker for one binding per
 * injected field, plus the members binding of NavigationTabFragment. getDependencies reports all
 * of them as members-injection dependencies. get or injectMembers then copies each binding's value
 * into the fragment's package-visible fields. attach must run before injectMembers, because until
 * then every binding field is null.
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

public final class SearchNoteFragment$$InjectAdapter extends Binding<SearchNoteFragment> implements Provider<SearchNoteFragment>, MembersInjector<SearchNoteFragment> {
  private Binding<WebService> webService;
  private Binding<SessionController> sessionController;
  private Binding<PersonStore> personStore;
  private Binding<PadStore> padStore;
  private Binding<AnalyticsManager> analyticsManager;
  /**
   * Both analyticsManager and analytics ask for the same AnalyticsManager key, and each fills its
   * own field of the fragment.
   */
  private Binding<AnalyticsManager> analytics;
  private Binding<NoteStore> noteStore;
  private Binding<NavigationTabFragment> supertype;

  public SearchNoteFragment$$InjectAdapter() {
    // Registers under the plain class-name key for get() and under the members/ key for field
    // injection. The false marks the binding as not a singleton, so each get() makes a new
    // fragment.
    super("co.calbezo.main.fragments.SearchNoteFragment", "members/co.calbezo.main.fragments.SearchNoteFragment", false, SearchNoteFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", SearchNoteFragment.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", SearchNoteFragment.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", SearchNoteFragment.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", SearchNoteFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", SearchNoteFragment.class, getClass().getClassLoader());
    analytics = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", SearchNoteFragment.class, getClass().getClassLoader());
    noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", SearchNoteFragment.class, getClass().getClassLoader());
    // Uses the members/ key rather than the plain key, because only the superclass's fields are to
    // be filled and no new instance is to be built.
    supertype = (Binding<NavigationTabFragment>) linker.requestBinding("members/co.calbezo.main.fragments.tab.NavigationTabFragment", SearchNoteFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none goes into getBindings, since
    // the fragment needs them only for field injection.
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
  public SearchNoteFragment get() {
    // Uses the no-argument constructor, then fills the fields before handing the fragment out.
    SearchNoteFragment result = new SearchNoteFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SearchNoteFragment object) {
    object.webService = webService.get();
    object.sessionController = sessionController.get();
    object.personStore = personStore.get();
    object.padStore = padStore.get();
    object.analyticsManager = analyticsManager.get();
    object.analytics = analytics.get();
    object.noteStore = noteStore.get();
    // Superclass fields are filled last, after this class's own seven fields.
    supertype.injectMembers(object);
  }
}
