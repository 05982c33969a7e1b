/*
 * Dagger members injector for MembersListViewAdapter. attach asks the linker for three bindings by
 * their fully qualified key, and getDependencies reports them as members-injection dependencies.
 * injectMembers then copies each binding's instance into the adapter's package-private fields.
 * attach must run before injectMembers, because the binding fields stay null until then.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MembersListViewAdapter$$InjectAdapter extends Binding<MembersListViewAdapter> implements MembersInjector<MembersListViewAdapter> {
  private Binding<PersonStore> personStore;
  private Binding<Bus> bus;
  private Binding<PadStore> padStore;

  public MembersListViewAdapter$$InjectAdapter() {
    // The key carries the "members/" prefix, and no provide key is passed, so this binding only
    // injects fields into an existing instance and never constructs one.
    super(null, "members/co.calbezo.main.fragments.MembersListViewAdapter", false, MembersListViewAdapter.class);
  }

  @Override public void attach(Linker linker) {
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", MembersListViewAdapter.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", MembersListViewAdapter.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", MembersListViewAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(padStore);
  }

  /**
   * Each get() returns whatever the linked binding supplies. Whether that is a shared or a fresh
   * instance depends on how the store and bus are bound elsewhere.
   */
  @Override public void injectMembers(MembersListViewAdapter object) {
    object.personStore = personStore.get();
    object.bus = bus.get();
    object.padStore = padStore.get();
  }
}
