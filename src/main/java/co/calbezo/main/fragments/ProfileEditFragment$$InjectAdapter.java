/*
 * Supplies ProfileEditFragment instances to a Dagger object graph and fills their injected fields.
 * attach asks the Linker for a binding for each of six store, controller and service types, plus a
 * members-only binding for BaseFragment. getDependencies reports those bindings to the graph.
 * injectMembers copies each binding's current value into the matching fragment field. attach must
 * run before get or injectMembers, because every binding field stays null until then.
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

public final class ProfileEditFragment$$InjectAdapter extends Binding<ProfileEditFragment>
    implements Provider<ProfileEditFragment>, MembersInjector<ProfileEditFragment> {
  private Binding<PersonStore> contactStore;
  private Binding<SessionController> sessionController;
  private Binding<NoteStore> noteStore;
  private Binding<WebService> webService;
  private Binding<PadStore> padStore;
  private Binding<AnalyticsManager> analytics;
  private Binding<BaseFragment> supertype;

  public ProfileEditFragment$$InjectAdapter() {
    // The first key is the class name, used when the fragment itself is requested. The "members/"
    // key is used when only field injection is asked for. The false flag marks the binding as not
    // a singleton, so each get call builds a new fragment.
    super("co.calbezo.main.fragments.ProfileEditFragment", "members/co.calbezo.main.fragments.ProfileEditFragment", false, ProfileEditFragment.class);
  }

  @Override public void attach(Linker linker) {
    contactStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", ProfileEditFragment.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", ProfileEditFragment.class, getClass().getClassLoader());
    noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", ProfileEditFragment.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", ProfileEditFragment.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", ProfileEditFragment.class, getClass().getClassLoader());
    analytics = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", ProfileEditFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for BaseFragment's field injection, not for a BaseFragment
    // instance. The extra flags let the request stand even when the superclass has no injected
    // fields of its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/co.calbezo.main.fragments.BaseFragment", ProfileEditFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none into getBindings. The fragment
    // is built with its no-argument constructor, so only field injection needs these bindings.
    injectMembersBindings.add(contactStore);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(noteStore);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(supertype);
  }

  @Override public ProfileEditFragment get() {
    ProfileEditFragment result = new ProfileEditFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ProfileEditFragment object) {
    object.contactStore = contactStore.get();
    object.sessionController = sessionController.get();
    object.noteStore = noteStore.get();
    object.webService = webService.get();
    object.padStore = padStore.get();
    object.analytics = analytics.get();
    // The superclass binding runs after this class's own fields are set, so BaseFragment's
    // injected fields are filled last on the same object.
    supertype.injectMembers(object);
  }
}
