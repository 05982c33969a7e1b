package co.calbezo.main.activities;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from the generated {@code ChooseDualActivity$$InjectAdapter} to the given {@code ChooseDualActivity}.
 *
 * Note: This class was generated using internal APIs and is subject to change.
 * Applications should not reference this class directly.
 */
public final class ChooseDualActivity$$InjectAdapter extends Binding<ChooseDualActivity>
    implements Provider<ChooseDualActivity>, MembersInjector<ChooseDualActivity> {
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<WebService> webService;
  private Binding<BaseActivity> supertype;

  public ChooseDualActivity$$InjectAdapter() {
    super("co.calbezo.main.activities.ChooseDualActivity", "members/co.calbezo.main.activities.ChooseDualActivity", false,
        ChooseDualActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", ChooseDualActivity.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", ChooseDualActivity.class, getClass().getClassLoader());
    // Members binding of the superclass, so that fields BaseActivity injects are set too.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/co.calbezo.main.activities.BaseActivity", ChooseDualActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(supertype);
  }

  @Override public ChooseDualActivity get() {
    ChooseDualActivity result = new ChooseDualActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Sets this class's own fields first, then the superclass's fields. attach must have run before
   * this, or the bindings are still null.
   */
  @Override public void injectMembers(ChooseDualActivity object) {
    object.analyticsManager = analyticsManager.get();
    object.webService = webService.get();
    supertype.injectMembers(object);
  }

}
