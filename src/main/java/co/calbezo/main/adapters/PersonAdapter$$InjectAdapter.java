/*
 * Dagger members injector for PersonAdapter. attach resolves the PadStore binding and the members
 * binding of the superclass SearchablePinnedHeaderListViewAdapter. Both are reported as
 * members-injection dependencies. injectMembers sets padStore and then lets the superclass binding
 * inject the superclass's own fields.
 */
package co.calbezo.main.adapters;

import co.calbezo.main.store.PadStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import lb.library.SearchablePinnedHeaderListViewAdapter;

public final class PersonAdapter$$InjectAdapter extends Binding<PersonAdapter> implements MembersInjector<PersonAdapter> {
  private Binding<PadStore> padStore;
  private Binding<SearchablePinnedHeaderListViewAdapter> supertype;

  public PersonAdapter$$InjectAdapter() {
    super(null, "members/co.calbezo.main.adapters.PersonAdapter", false, PersonAdapter.class);
  }
  


  @Override public void attach(Linker linker) {
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", PersonAdapter.class, getClass().getClassLoader());
    // mustHaveInjections is false, so linking succeeds even when the superclass has no injected
    // members. The final true marks the binding as library-level.
    supertype = (Binding<SearchablePinnedHeaderListViewAdapter>) linker.requestBinding("members/lb.library.SearchablePinnedHeaderListViewAdapter", PersonAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(PersonAdapter object) {
    object.padStore = padStore.get();
    supertype.injectMembers(object);
  }
}
