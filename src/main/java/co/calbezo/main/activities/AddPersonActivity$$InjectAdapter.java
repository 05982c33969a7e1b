package co.calbezo.main.activities;

import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link AddPersonActivity}'s constructor with
 * field and method injections. Injects the constructor when
 * constructing instances, and sets the dependency fields and
 * calls the dependency methods directly after construction.
 *
 * @generated
 */
public final class AddPersonActivity$$InjectAdapter extends Binding<AddPersonActivity>
    implements Provider<AddPersonActivity>, MembersInjector<AddPersonActivity> {
  private Binding<PersonStore> personStore;
  private Binding<PadStore> padStore;
  private Binding<WebService> webService;
  private Binding<SubActivity> supertype;

  public AddPersonActivity$$InjectAdapter() {
    super("co.calbezo.main.activities.AddPersonActivity", "members/co.calbezo.main.activities.AddPersonActivity", false, AddPersonActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", AddPersonActivity.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", AddPersonActivity.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", AddPersonActivity.class, getClass().getClassLoader());
    supertype = (Binding<SubActivity>) linker.requestBinding("members/co.calbezo.main.activities.SubActivity", AddPersonActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AddPersonActivity get() {
    AddPersonActivity result = new AddPersonActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AddPersonActivity object) {
    object.personStore = personStore.get();
    object.padStore = padStore.get();
    object.webService = webService.get();
    supertype.injectMembers(object);
  }

}
