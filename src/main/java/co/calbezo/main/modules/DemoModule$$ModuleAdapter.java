package co.calbezo.main.modules;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provides a mechanism to access the binding graph.
 */
@SuppressWarnings("unchecked")
public final class DemoModule$$ModuleAdapter extends ModuleAdapter<DemoModule> {
  /**
   * The single members key for EnvUtil, matching the module's injects attribute.
   */
  private static final String[] INJECTS = { "members/co.calbezo.main.modules.EnvUtil" };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public DemoModule$$ModuleAdapter() {
    // Arguments: no static injections, overrides = false, no includes, complete = false, library =
    // false. The last two match the annotation.
    super(DemoModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  /**
   * The module has a no-arg constructor, so the graph can create it without the caller passing an
   * instance.
   */
  @Override
  public DemoModule newModule() {
    return new DemoModule();
  }
}
