/*
 * Fills AvatarHexView's injected PersonStore and Bus fields from the Dagger graph. It offers
 * members injection only, since the null provision key in the constructor means the graph never
 * creates the view. Callers create the view themselves and then inject it. attach must resolve
 * both bindings before injectMembers reads them.
 */
package co.calbezo.main.ui;

import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AvatarHexView$$InjectAdapter extends Binding<AvatarHexView> implements MembersInjector<AvatarHexView> {
    private Binding<PersonStore> personStore;
    private Binding<Bus> bus;

    public AvatarHexView$$InjectAdapter() {
        super(null, "members/co.calbezo.main.ui.AvatarHexView", false, AvatarHexView.class);
    }

    @Override
    public void attach(Linker linker) {
        personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", AvatarHexView.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", AvatarHexView.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are members-injection dependencies, reported so the graph can be
        // validated.
        injectMembersBindings.add(personStore);
        injectMembersBindings.add(bus);
    }

    @Override
    public void injectMembers(AvatarHexView object) {
        object.personStore = personStore.get();
        object.bus = bus.get();
    }

}
