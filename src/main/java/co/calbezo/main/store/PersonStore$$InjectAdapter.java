/*
 * Lets Dagger construct PersonStore. attach looks up the Bus binding through the Linker,
 * getDependencies reports it as a construction dependency, and get passes the resolved Bus to the
 * PersonStore constructor.
 */
package co.calbezo.main.store;

import co.calbezo.main.modules.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PersonStore$$InjectAdapter extends Binding<PersonStore>
    implements Provider<PersonStore> {

  public PersonStore$$InjectAdapter() {
    // The true flag marks the binding as a singleton, matching @Singleton on PersonStore.
    super("co.calbezo.main.store.PersonStore", "members/co.calbezo.main.store.PersonStore", true,
        PersonStore.class);
  }

  private Binding<Bus> bus;

  @Override public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", PersonStore.class,
        getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
  }

  /**
   * attach must have run first; until then bus is null and this call throws a
   * NullPointerException.
   */
  @Override public PersonStore get() {
    PersonStore result = new PersonStore(bus.get());
    return result;
  }
}
