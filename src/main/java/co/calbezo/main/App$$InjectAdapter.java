/*
 * Dagger binding that builds App instances and fills their analytics and sessionController fields.
 * attach looks up both dependency bindings by class name through the linker. It must run before
 * get or injectMembers, since both of those read the bindings it stores. getDependencies reports
 * the two bindings as members-injection dependencies only, because App has no constructor
 * arguments.
 */
package co.calbezo.main;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding}  for {@link co.calbezo.main.App App}.
 */
public final class App$$InjectAdapter extends Binding<App> implements Provider<App>, MembersInjector<App> {
  private Binding<AnalyticsManager> analytics;
  private Binding<SessionController> sessionController;
  
  public App$$InjectAdapter() {
    super("co.calbezo.main.App", "members/co.calbezo.main.App", false, App.class);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    analytics = (Binding<AnalyticsManager>) linker
        .requestBinding("co.calbezo.main.controller.AnalyticsManager", App.class, getClass()
            .getClassLoader());
    sessionController = (Binding<SessionController>) linker
        .requestBinding("co.calbezo.main.controller.SessionController", App.class, getClass()
            .getClassLoader());
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analytics);
    injectMembersBindings.add(sessionController);
  }
  
  @Override
  public App get() {
    // The no-arg constructor also stores this object as the static App context before any fields
    // are injected.
    App result = new App();
    injectMembers(result);
    return result;
  }
  
  @Override
  public void injectMembers(App object) {
    // Each get() call asks the dependency binding for an instance; whether it is shared depends on
    // how that binding is scoped.
    object.analytics = analytics.get();
    object.sessionController = sessionController.get();
  }
  
}
