/*
 * Registers WebServiceModule with Dagger's runtime graph. The adapter lists the member-injection
 * keys the module serves, creates the module, and contributes one provides binding keyed by the
 * WebService class name. During linking, that binding looks up the Bus and EnvUtil bindings and
 * reports them as dependencies. On get() it calls the module's provider method with their current
 * values. attach must run before get, because bus and env stay null until the linker fills them.
 */
package co.calbezo.main.modules;

import co.calbezo.main.transport.WebService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for WebServiceModule.
 */
public final class WebServiceModule$$ModuleAdapter extends ModuleAdapter<WebServiceModule> {
  /**
   * Each key prefixed "members/" names a member-injection request, one for every class listed in
   * the module's injects attribute.
   */
  private static final String[] INJECTS = { "members/co.calbezo.main.activities.LaunchActivity", "members/co.calbezo.main.fragments.funnel.LoginEnterTokenFragment", "members/co.calbezo.main.fragments.funnel.LoginDoneFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterNumberFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterEmailFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterNameFragment", "members/co.calbezo.main.activities.BaseActivity", "members/co.calbezo.main.modules.WebServiceModule", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public WebServiceModule$$ModuleAdapter() {
    // The trailing true flag matches library = true on the module; there are no static injections
    // and no included modules.
    super(WebServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public WebServiceModule newModule() {
    return new WebServiceModule();
  }

  @Override public void getBindings(BindingsGroup map, WebServiceModule module) {
    // Consumers of WebService are matched to this binding by the fully qualified class name used
    // as the key.
    map.contributeProvidesBinding("co.calbezo.main.transport.WebService", new ProvideWebServiceHelperProvidesAdapter(module));
  }

  /**
   * Provides the @Provides {@code WebServiceModule#provideWebServiceHelper(co.calbezo.main.modules.Bus, co.calbezo.main.modules.EnvUtil)} method.
   */
  public static final class ProvideWebServiceHelperProvidesAdapter extends ProvidesBinding<WebService>
      implements Provider<WebService> {
    private final WebServiceModule module;
    private Binding<Bus> bus;
    private Binding<EnvUtil> env;

    public ProvideWebServiceHelperProvidesAdapter(WebServiceModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on the provider
      // method; the two trailing strings name the module and the method.
      super("co.calbezo.main.transport.WebService", true, "co.calbezo.main.modules.WebServiceModule", "provideWebServiceHelper");
      this.module = module;
      // Library bindings may go unused in the graph without causing a validation error.
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The module class is passed as the requester, so a missing Bus or EnvUtil binding is
      // reported against WebServiceModule.
      bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", WebServiceModule.class, getClass().getClassLoader());
      env = (Binding<EnvUtil>) linker.requestBinding("co.calbezo.main.modules.EnvUtil", WebServiceModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(bus);
      getBindings.add(env);
    }

    @Override public WebService get() {
      // This method builds a new WebService on every call; reuse depends on the singleton flag
      // given to the superclass.
      return module.provideWebServiceHelper(bus.get(), env.get());
    }
  }
}
