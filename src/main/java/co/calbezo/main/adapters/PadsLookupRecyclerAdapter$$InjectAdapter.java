/*
 * Dagger members injector for PadsLookupRecyclerAdapter. attach asks the linker for the PadStore
 * binding, getDependencies reports it so the graph links it, and injectMembers copies the resolved
 * PadStore into the adapter's padStore field. attach must run before injectMembers, because
 * padStore stays null until then.
 */
package co.calbezo.main.adapters;

import co.calbezo.main.store.PadStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PadsLookupRecyclerAdapter$$InjectAdapter extends Binding<PadsLookupRecyclerAdapter>
      implements MembersInjector<PadsLookupRecyclerAdapter> {
  private Binding<PadStore> padStore;

  public PadsLookupRecyclerAdapter$$InjectAdapter() {
    // The null provide key makes this a members-only binding that cannot construct adapters, and
    // false marks it as not a singleton.
    super(null, "members/co.calbezo.main.adapters.PadsLookupRecyclerAdapter", false, PadsLookupRecyclerAdapter.class);
  }
  


  @Override public void attach(Linker linker) {
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", PadsLookupRecyclerAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(padStore);
  }

  @Override public void injectMembers(PadsLookupRecyclerAdapter object) {
    object.padStore = padStore.get();
  }
}
