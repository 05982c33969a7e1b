/*
 * Injects a PersonStore into SuggestionMentionView's personStore field. attach asks the Linker for
 * the PersonStore binding, getDependencies reports it as a members dependency, and injectMembers
 * copies its value into an existing view, so attach must run before injectMembers.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@link SuggestionMentionView}'s members.
 */
public final class SuggestionMentionView$$InjectAdapter
    extends Binding<SuggestionMentionView> implements MembersInjector<SuggestionMentionView> {
  private Binding<PersonStore> personStore;

  public SuggestionMentionView$$InjectAdapter() {
    // With no provide key, this binding can only fill in an existing instance and never constructs
    // one.
    super(null, "members/co.calbezo.main.fragments.SuggestionMentionView", false, SuggestionMentionView.class);
  }

  @Override public void attach(Linker linker) {
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", SuggestionMentionView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(personStore);
  }

  @Override public void injectMembers(SuggestionMentionView object) {
    object.personStore = personStore.get();
  }
}
