/*
 * Fills the personStore field of an existing ChooseSuggestionAdapter from the dependency graph.
 * Its provide key is null and it does not implement Provider, so it can only inject members into
 * an instance made elsewhere. attach() must resolve the binding before injectMembers() reads it.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ChooseSuggestionAdapter$$InjectAdapter extends Binding<ChooseSuggestionAdapter>
        implements MembersInjector<ChooseSuggestionAdapter> {
    private Binding<PersonStore> personStore;

    public ChooseSuggestionAdapter$$InjectAdapter() {
        super(null, "members/co.calbezo.main.fragments.ChooseSuggestionAdapter", false, ChooseSuggestionAdapter.class);
    }

    @Override
    public void attach(Linker linker) {
        personStore = (Binding<PersonStore>) linker.requestBinding(
                "co.calbezo.main.store.PersonStore", ChooseSuggestionAdapter.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // PersonStore is the only dependency, and it is needed for field injection only.
        injectMembersBindings.add(personStore);
    }

    @Override
    public void injectMembers(ChooseSuggestionAdapter object) {
        object.personStore = personStore.get();
    }
}
