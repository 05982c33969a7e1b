package co.calbezo.main.modules;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * @generated
 */
public final class SystemUtilModule$$ModuleAdapter extends ModuleAdapter<SystemUtilModule> {
  private static final String[] INJECTS = { "members/co.calbezo.main.fragments.funnel.LoginEnterTokenFragment", "members/co.calbezo.main.fragments.funnel.LoginDoneFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterNumberFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterEmailFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterNameFragment", "members/co.calbezo.main.activities.LaunchActivity", "members/co.calbezo.main.modules.EnvUtil", "members/co.calbezo.main.modules.WebServiceModule" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public SystemUtilModule$$ModuleAdapter() {
    super(SystemUtilModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public SystemUtilModule newModule() {
    return new SystemUtilModule();
  }

  @Override public void getBindings(BindingsGroup map, SystemUtilModule module) {
    map.contributeProvidesBinding("co.calbezo.main.modules.EnvUtil", new ProvideEnvUtilProvidesAdapter(module));
  }

  /**
   * @generated
   */
  public static final class ProvideEnvUtilProvidesAdapter extends ProvidesBinding<co.calbezo.main.modules.EnvUtil>
      implements Provider<co.calbezo.main.modules.EnvUtil> {
    private final SystemUtilModule module;

    public ProvideEnvUtilProvidesAdapter(SystemUtilModule module) {
      super("co.calbezo.main.modules.EnvUtil", true, "co.calbezo.main.modules.SystemUtilModule", "provideEnvUtil");
      this.module = module;
      setLibrary(true);
    }

    @Override public co.calbezo.main.modules.EnvUtil get() {
      return module.provideEnvUtil();
    }
  }
}
