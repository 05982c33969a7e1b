/*
 * Dagger binding adapter for PadHomeFragment. attach asks the Linker for one binding per injected
 * field, plus the members binding of NavigationTabFragment. getDependencies reports all of them as
 * members-injection dependencies. injectMembers copies each binding's value into the fragment's
 * package-visible fields, then hands the same object to the superclass binding. get builds a
 * fragment with its no-argument constructor and runs injectMembers, so attach must run first or
 * every field binding is still null.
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

public final class PadHomeFragment$$InjectAdapter extends Binding<PadHomeFragment> implements Provider<PadHomeFragment>, MembersInjector<PadHomeFragment> {
  private Binding<NoteStore> noteStore;
  private Binding<WebService> webService;
  private Binding<SessionController> sessionController;
  private Binding<PersonStore> personStore;
  private Binding<PadStore> padStore;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<NavigationTabFragment> supertype;

  public PadHomeFragment$$InjectAdapter() {
    // The first key is the one the fragment is provided under and the second the key for members
    // injection alone. The false flag marks the binding as not a singleton, and the class is
    // recorded as the one that requires it.
    super("co.calbezo.main.fragments.PadHomeFragment", "members/co.calbezo.main.fragments.PadHomeFragment", false, PadHomeFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names, and each request is tagged with PadHomeFragment so a
    // link error names the class that needed the binding.
    noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", PadHomeFragment.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", PadHomeFragment.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", PadHomeFragment.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", PadHomeFragment.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", PadHomeFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", PadHomeFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for the superclass's field injector rather than a provider, and the
    // first trailing false lets that superclass link even if it declares no injected fields.
    supertype = (Binding<NavigationTabFragment>) linker.requestBinding("members/co.calbezo.main.fragments.tab.NavigationTabFragment", PadHomeFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because construction needs no arguments, so every dependency only
    // feeds field injection.
    injectMembersBindings.add(noteStore);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PadHomeFragment get() {
    PadHomeFragment result = new PadHomeFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PadHomeFragment object) {
    object.noteStore = noteStore.get();
    object.webService = webService.get();
    object.sessionController = sessionController.get();
    object.personStore = personStore.get();
    object.padStore = padStore.get();
    object.analyticsManager = analyticsManager.get();
    // Superclass fields are filled after this class's own, on the same object.
    supertype.injectMembers(object);
  }
}
