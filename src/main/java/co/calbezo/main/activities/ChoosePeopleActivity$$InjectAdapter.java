package co.calbezo.main.activities;

import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from the generated {@code ChoosePeopleActivity$$InjectAdapter} to the given {@code ChoosePeopleActivity}.
 *
 * Note: This class was generated using internal APIs and is subject to change.
 * Applications should not reference this class directly.
 */
public final class ChoosePeopleActivity$$InjectAdapter extends Binding<ChoosePeopleActivity>
    implements Provider<ChoosePeopleActivity>, MembersInjector<ChoosePeopleActivity> {
  /**
   * PersonStore is the only field this class injects itself. SubActivity's fields are set through
   * supertype.
   */
  private Binding<PersonStore> personStore;
  private Binding<SubActivity> supertype;

  public ChoosePeopleActivity$$InjectAdapter() {
    super("co.calbezo.main.activities.ChoosePeopleActivity", "members/co.calbezo.main.activities.ChoosePeopleActivity", false,
        ChoosePeopleActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", ChoosePeopleActivity.class, getClass().getClassLoader());
    supertype = (Binding<SubActivity>) linker.requestBinding("members/co.calbezo.main.activities.SubActivity", ChoosePeopleActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(supertype);
  }

  @Override public ChoosePeopleActivity get() {
    ChoosePeopleActivity result = new ChoosePeopleActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Sets personStore, then lets SubActivity's binding inject the inherited fields. attach must
   * have run first.
   */
  @Override public void injectMembers(ChoosePeopleActivity object) {
    object.personStore = personStore.get();
    supertype.injectMembers(object);
  }

}
