/*
 * Supplies dependencies to ProfileActivity for Dagger 1. attach resolves bindings for the person
 * store, web service, session controller and the SubActivity members binding, and getDependencies
 * reports them. injectMembers copies each binding's value into the activity's fields, then lets
 * the SubActivity binding fill the inherited fields. attach must run before get or injectMembers,
 * because every binding field is null until then.
 */
package co.calbezo.main.activities;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for co.calbezo.main.activities.ProfileActivity
 */
public final class ProfileActivity$$InjectAdapter extends Binding<ProfileActivity> implements Provider<ProfileActivity>, MembersInjector<ProfileActivity> {
  private Binding<PersonStore> personStore;
  private Binding<WebService> webService;
  private Binding<SessionController> sessionController;

  private Binding<SubActivity> supertype;

  public ProfileActivity$$InjectAdapter() {
    // The provide key is the class name and the members key adds the members/ prefix; false marks
    // the binding as unscoped, so each get call builds a new activity.
    super("co.calbezo.main.activities.ProfileActivity", "members/co.calbezo.main.activities.ProfileActivity", false, ProfileActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", ProfileActivity.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", ProfileActivity.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", ProfileActivity.class, getClass().getClassLoader());

    // The members/ key asks only for field injection of SubActivity; the first false lets that
    // class have no injected fields.
    supertype = (Binding<SubActivity>) linker.requestBinding("members/co.calbezo.main.activities.SubActivity", ProfileActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go in the members set because none of them feeds a constructor; getBindings is left
    // untouched.
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileActivity get() {
    ProfileActivity result = new ProfileActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileActivity object) {
    object.personStore = personStore.get();
    object.webService = webService.get();
    object.sessionController = sessionController.get();

    supertype.injectMembers(object);
  }

}
