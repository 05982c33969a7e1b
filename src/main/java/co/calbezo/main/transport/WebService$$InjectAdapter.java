/*
 * Dagger binding that builds WebService instances. attach looks up the bindings for Bus, EnvUtil
 * and PersonStore through the linker. get constructs WebService from the first two and then fills
 * its personStore field through injectMembers. attach must run before get or injectMembers,
 * because both read the binding fields it sets.
 */
package co.calbezo.main.transport;

import co.calbezo.main.modules.Bus;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<WebService>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields of {@code
 * WebService}.</li>
 * <li>Retrieving the dependencies of {@code WebService}.</li>
 * </ul>
 *
 * @see WebService
 */
public final class WebService$$InjectAdapter extends Binding<WebService> implements Provider<WebService>, MembersInjector<WebService> {
    private Binding<PersonStore> personStoreBinding;
    private Binding<Bus> busBinding;
    private Binding<EnvUtil> envUtilBinding;

    public WebService$$InjectAdapter() {
        // Registers both the provide key and the members key for WebService. The false flag marks
        // this binding as not singleton, so each get call here builds a fresh instance.
        super("co.calbezo.main.transport.WebService", "members/co.calbezo.main.transport.WebService", false, WebService.class);
    }

    @Override
    public void attach(Linker linker) {
        busBinding = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", WebService.class, getClass().getClassLoader());
        envUtilBinding = (Binding<EnvUtil>) linker.requestBinding("co.calbezo.main.modules.EnvUtil", WebService.class, getClass().getClassLoader());
        personStoreBinding = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", WebService.class, getClass().getClassLoader());
    }

    /**
     * Constructor dependencies go into bindings and the field dependency into injectBindings,
     * matching how get and injectMembers use them.
     */
    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectBindings) {
        bindings.add(busBinding);
        bindings.add(envUtilBinding);
        injectBindings.add(personStoreBinding);
    }

    @Override
    public WebService get() {
        WebService result = new WebService(busBinding.get(), envUtilBinding.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(WebService object) {
        object.personStore = personStoreBinding.get();
    }

}
