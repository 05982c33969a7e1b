/*
 * Dagger 1 binding that creates and fills a HomeContactsFragment. attach asks the Linker for the
 * PersonStore, SessionController and ToolbarActionFragment member bindings. getDependencies
 * reports all of them as member-injection dependencies. get and injectMembers then copy the values
 * into the fragment's fields. attach has to run before get or injectMembers, because the binding
 * fields stay null until then.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HomeContactsFragment$$InjectAdapter extends Binding<HomeContactsFragment> implements Provider<HomeContactsFragment>, MembersInjector<HomeContactsFragment> {
  private Binding<PersonStore> contactStore;
  private Binding<SessionController> sessionController;
  private Binding<PersonStore> personStore;
  private Binding<ToolbarActionFragment> supertype;

  public HomeContactsFragment$$InjectAdapter() {
    // The first key names the provider binding and the second names the members binding. false
    // marks the binding as not a singleton.
    super("co.calbezo.main.fragments.HomeContactsFragment", "members/co.calbezo.main.fragments.HomeContactsFragment", false, HomeContactsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // contactStore and personStore request the same PersonStore key, so both fields receive
    // whatever that one binding supplies.
    contactStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", HomeContactsFragment.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", HomeContactsFragment.class, getClass().getClassLoader());
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", HomeContactsFragment.class, getClass().getClassLoader());
    // The members/ key asks for the injector of ToolbarActionFragment's own fields rather than a
    // provider of that type.
    supertype = (Binding<ToolbarActionFragment>) linker.requestBinding("members/co.calbezo.main.fragments.ToolbarActionFragment", HomeContactsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contactStore);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HomeContactsFragment get() {
    // Built with the no-argument constructor, so every dependency arrives through the fields set
    // in injectMembers.
    HomeContactsFragment result = new HomeContactsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HomeContactsFragment object) {
    object.contactStore = contactStore.get();
    object.sessionController = sessionController.get();
    object.personStore = personStore.get();
    // The superclass's fields are filled last, after this class's three fields are set.
    supertype.injectMembers(object);
  }

}
