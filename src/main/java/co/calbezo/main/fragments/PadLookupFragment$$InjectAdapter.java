/*
 * Dagger binding adapter for PadLookupFragment. attach requests the PadStore binding and
 * BaseFragment's members binding, and getDependencies lists both for field injection.
 * injectMembers sets padStore, then lets the superclass binding inject its own fields into the
 * same object. get constructs and injects a new fragment on each call, which relies on attach
 * having linked the bindings first.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.store.PadStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PadLookupFragment$$InjectAdapter extends Binding<PadLookupFragment> implements Provider<PadLookupFragment>, MembersInjector<PadLookupFragment> {
  private Binding<PadStore> padStore;
  private Binding<BaseFragment> supertype;

  public PadLookupFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton.
    super("co.calbezo.main.fragments.PadLookupFragment", "members/co.calbezo.main.fragments.PadLookupFragment", false, PadLookupFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", PadLookupFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/co.calbezo.main.fragments.BaseFragment", PadLookupFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PadLookupFragment get() {
    PadLookupFragment result = new PadLookupFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PadLookupFragment object) {
    object.padStore = padStore.get();
    // Superclass fields are filled after padStore, on the same object.
    supertype.injectMembers(object);
  }
}
