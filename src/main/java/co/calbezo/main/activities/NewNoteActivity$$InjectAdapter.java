/*
 * Supplies NewNoteActivity instances and fills their injected fields through Dagger's runtime
 * linking. attach resolves the PadStore binding and the members binding of SubActivity.
 * injectMembers sets padStore and then delegates to the SubActivity binding for inherited fields.
 * attach must run before get or injectMembers, because both bindings stay null until then.
 */
package co.calbezo.main.activities;

import co.calbezo.main.store.PadStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * 
 * Dagger injection classes for {@link NewNoteActivity}.
 * 
 */
public final class NewNoteActivity$$InjectAdapter extends Binding<NewNoteActivity> implements Provider<NewNoteActivity>, MembersInjector<NewNoteActivity> {
  private Binding<PadStore> padStore;
  private Binding<SubActivity> supertype;

  /**
   * The false argument marks the binding as not a singleton, so each get() builds a new activity.
   */
  public NewNoteActivity$$InjectAdapter() {
    super("co.calbezo.main.activities.NewNoteActivity", "members/co.calbezo.main.activities.NewNoteActivity", false, NewNoteActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", NewNoteActivity.class, getClass().getClassLoader());
    supertype = (Binding<SubActivity>) linker.requestBinding("members/co.calbezo.main.activities.SubActivity", NewNoteActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection needs are reported, since the no-argument constructor takes nothing.
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NewNoteActivity get() {
    NewNoteActivity result = new NewNoteActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NewNoteActivity object) {
    object.padStore = padStore.get();
    supertype.injectMembers(object);
  }

}
