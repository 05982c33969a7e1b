/*
 * Dagger binding that builds a ViewNoteFragment and fills its six injected fields. The linker
 * calls attach first, which looks up one binding per field type by its key string, plus a
 * members-only binding for BaseFragment. getDependencies then reports all seven as
 * members-injection dependencies so the graph can check and link them. get builds a fragment with
 * the no-argument constructor and hands it to injectMembers, which assigns each field from its
 * binding and then lets the BaseFragment binding fill the inherited fields.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ViewNoteFragment$$InjectAdapter extends Binding<ViewNoteFragment> implements Provider<ViewNoteFragment>, MembersInjector<ViewNoteFragment> {
  private Binding<PadStore> padStore;
  private Binding<PersonStore> personStore;
  private Binding<SessionController> sessionController;
  private Binding<NoteStore> noteStore;
  private Binding<WebService> webService;
  private Binding<AnalyticsManager> analyticsManager;
  /**
   * Members-only binding for the superclass, used so that fields declared in BaseFragment are
   * injected as well.
   */
  private Binding<BaseFragment> supertype;

  public ViewNoteFragment$$InjectAdapter() {
    // The first key is the provides key and the second is the members-injection key; false marks
    // the binding as not a singleton, so each get builds a new fragment.
    super("co.calbezo.main.fragments.ViewNoteFragment", "members/co.calbezo.main.fragments.ViewNoteFragment", false, ViewNoteFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", ViewNoteFragment.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", ViewNoteFragment.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", ViewNoteFragment.class, getClass().getClassLoader());
    noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", ViewNoteFragment.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", ViewNoteFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", ViewNoteFragment.class, getClass().getClassLoader());
    // Uses the members/ key because only BaseFragment's fields are needed; the two extra flags
    // relax the lookup compared with the field bindings above.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/co.calbezo.main.fragments.BaseFragment", ViewNoteFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(noteStore);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ViewNoteFragment get() {
    ViewNoteFragment result = new ViewNoteFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ViewNoteFragment object) {
    // Each field is read from a binding resolved in attach, so attach must have run before any
    // injection.
    object.padStore = padStore.get();
    object.personStore = personStore.get();
    object.sessionController = sessionController.get();
    object.noteStore = noteStore.get();
    object.webService = webService.get();
    object.analyticsManager = analyticsManager.get();
    // Superclass injection runs after this class's own fields are assigned.
    supertype.injectMembers(object);
  }

}
