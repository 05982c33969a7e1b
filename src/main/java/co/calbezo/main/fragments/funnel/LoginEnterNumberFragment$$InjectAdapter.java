/*
 * Builds LoginEnterNumberFragment instances and fills their injected fields through Dagger's
 * linker. attach looks up one binding per injected field, plus the members binding of the
 * LoginFragment superclass, and keeps them in the fields below. getDependencies reports those
 * bindings to the graph, get constructs a fragment and injects it, and injectMembers assigns four
 * fields before handing the object to the superclass binding. attach must run before get or
 * injectMembers, because until then every binding field is null.
 */
package co.calbezo.main.fragments.funnel;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.LoginFragment;
import co.calbezo.main.modules.EnvUtil;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginEnterNumberFragment$$InjectAdapter extends Binding<co.calbezo.main.fragments.funnel.LoginEnterNumberFragment> implements Provider<co.calbezo.main.fragments.funnel.LoginEnterNumberFragment>, MembersInjector<co.calbezo.main.fragments.funnel.LoginEnterNumberFragment> {
    private Binding<SessionController> sessionController;
    private Binding<EnvUtil> env;
    private Binding<WebService> webService;
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<LoginFragment> supertype;

    public LoginEnterNumberFragment$$InjectAdapter() {
        // The arguments are the provide key, the members key ("members/" plus the class name), a
        // singleton flag of false and the requiring class, so each get() creates a new fragment.
        super("co.calbezo.main.fragments.funnel.LoginEnterNumberFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterNumberFragment", false, co.calbezo.main.fragments.funnel.LoginEnterNumberFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each request is keyed by the fully qualified type name and records this fragment as the
        // requester, so a missing binding can be traced back to it.
        sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", co.calbezo.main.fragments.funnel.LoginEnterNumberFragment.class, getClass().getClassLoader());
        env = (Binding<EnvUtil>) linker.requestBinding("co.calbezo.main.modules.EnvUtil", co.calbezo.main.fragments.funnel.LoginEnterNumberFragment.class, getClass().getClassLoader());
        webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", co.calbezo.main.fragments.funnel.LoginEnterNumberFragment.class, getClass().getClassLoader());
        analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", co.calbezo.main.fragments.funnel.LoginEnterNumberFragment.class, getClass().getClassLoader());
        // The "members/" key asks for the binding that injects LoginFragment's own fields rather
        // than one that provides a LoginFragment, so superclass injection is reused instead of
        // repeated here.
        supertype = (Binding<LoginFragment>) linker.requestBinding("members/co.calbezo.main.fragments.LoginFragment", co.calbezo.main.fragments.funnel.LoginEnterNumberFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into injectMembersBindings and none into getBindings, because the
        // no-argument constructor takes nothing and all injection is into fields.
        injectMembersBindings.add(sessionController);
        injectMembersBindings.add(env);
        injectMembersBindings.add(webService);
        injectMembersBindings.add(analyticsManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public co.calbezo.main.fragments.funnel.LoginEnterNumberFragment get() {
        co.calbezo.main.fragments.funnel.LoginEnterNumberFragment result = new co.calbezo.main.fragments.funnel.LoginEnterNumberFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(co.calbezo.main.fragments.funnel.LoginEnterNumberFragment object) {
        object.sessionController = sessionController.get();
        object.env = env.get();
        object.webService = webService.get();
        object.analyticsManager = analyticsManager.get();
        // The superclass binding runs after the four subclass fields are set, completing injection
        // of inherited members on the same object.
        supertype.injectMembers(object);
    }

}
