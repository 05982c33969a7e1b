package co.calbezo.main.adapters;

import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code Inject}-annotated members on co.calbezo.main.adapters.ContactsAdapter. It
 * contains bindings to each {@code Inject}-annotated field.
 */
public final class ContactsAdapter$$InjectAdapter extends Binding<ContactsAdapter>
    implements MembersInjector<ContactsAdapter> {
  /**
   * Holds one binding per injected field of ContactsAdapter. attach fills these and injectMembers
   * reads them.
   */
  private Binding<PersonStore> store;
  private Binding<PadStore> padStore;
  private Binding<Bus> bus;
  private Binding<PersonStore> personStore;

  /**
   * Creates a binding for {@code Inject}-annotated fields on co.calbezo.main.adapters.ContactsAdapter.
   */
  public ContactsAdapter$$InjectAdapter() {
    // The null provide key and the "members/" key mean this binding only fills the fields of an
    // existing ContactsAdapter and never constructs one. false marks it as not a singleton.
    super(null, "members/co.calbezo.main.adapters.ContactsAdapter", false, ContactsAdapter.class);
  }

  /**
   * Obtains Bindings this has dependencies on, but does not inject.
   */
  @Override
  public void attach(Linker linker) {
    // The keys are fully qualified class names and must match the keys the modules bind.
    store = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", ContactsAdapter.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", ContactsAdapter.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", ContactsAdapter.class, getClass().getClassLoader());
    // This uses the same key as store, so store and personStore are both supplied by the
    // PersonStore binding.
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", ContactsAdapter.class, getClass().getClassLoader());
  }

  /**
   * Collects Binding dependencies, but does not include bindings discovered via Injects.
   *
   * @param getBindings unused; but matches required signature
   * @param injectMembersBindings set this method's implementation adds all its dependencies to
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These are listed as member-injection dependencies so each one is linked before injectMembers
    // reads it.
    injectMembersBindings.add(store);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(personStore);
  }

  /**
   * Injects any {@code Inject}-annotated fields in the given instance, satisfying the
   * dependencies of all Injects.
   */
  @Override
  public void injectMembers(ContactsAdapter object) {
    // This direct assignment needs the adapter's fields to be non-private and in this package.
    object.store = store.get();
    object.padStore = padStore.get();
    object.bus = bus.get();
    object.personStore = personStore.get();
  }
}
