/*
 * Registers NewNoteFragment with the dependency graph under two keys: the class name for building
 * new instances and the members/ key for filling in an existing one. The linker calls attach
 * first, which looks up one binding for each of the five services and one for BaseFragment's
 * members. getDependencies then reports all six as member dependencies, and get and injectMembers
 * read from them. The binding fields stay null until attach runs, so neither get nor injectMembers
 * may be called before linking.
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

public final class NewNoteFragment$$InjectAdapter extends Binding<NewNoteFragment> implements Provider<NewNoteFragment>, MembersInjector<NewNoteFragment> {
  private Binding<SessionController> sessionController;
  private Binding<PadStore> padStore;
  private Binding<WebService> webService;
  private Binding<PersonStore> personStore;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<BaseFragment> supertype;

  public NewNoteFragment$$InjectAdapter() {
    // The false flag makes the binding unscoped, so each get() builds a new fragment.
    super("co.calbezo.main.fragments.NewNoteFragment", "members/co.calbezo.main.fragments.NewNoteFragment", false, NewNoteFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", NewNoteFragment.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", NewNoteFragment.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", NewNoteFragment.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", NewNoteFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", NewNoteFragment.class, getClass().getClassLoader());
    // Requested with mustHaveInjections false, so BaseFragment does not need injectable members of
    // its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/co.calbezo.main.fragments.BaseFragment", NewNoteFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NewNoteFragment get() {
    NewNoteFragment result = new NewNoteFragment();
    // Fields are filled right after construction, so a fragment from get() is fully injected
    // before the caller receives it.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NewNoteFragment object) {
    object.sessionController = sessionController.get();
    object.padStore = padStore.get();
    object.webService = webService.get();
    object.personStore = personStore.get();
    object.analyticsManager = analyticsManager.get();
    // BaseFragment's own @Inject fields are set last, through its members binding.
    supertype.injectMembers(object);
  }
}
