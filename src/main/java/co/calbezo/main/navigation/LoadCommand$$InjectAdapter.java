/*
 * Fills LoadCommand's three @Inject fields from the object graph. attach asks the linker for the
 * Bus, AnalyticsManager and SessionController bindings by class-name key. getDependencies reports
 * them as member-injection dependencies. injectMembers then copies each binding's current value
 * into the target's fields. The null provide key passed to the superclass means this adapter only
 * injects members and never constructs a LoadCommand itself.
 */
package co.calbezo.main.navigation;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class LoadCommand$$InjectAdapter extends Binding<LoadCommand>
    implements MembersInjector<LoadCommand> {
  private Binding<Bus> bus;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<SessionController> sessionController;

  public LoadCommand$$InjectAdapter() {
    super(null, "members/co.calbezo.main.navigation.LoadCommand", false, LoadCommand.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", LoadCommand.class,
        getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager",
        LoadCommand.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController",
        LoadCommand.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(sessionController);
  }

  @Override
  public void injectMembers(LoadCommand object) {
    // The target fields are package-private, so the adapter assigns them directly from within the
    // same package.
    object.bus = bus.get();
    object.analyticsManager = analyticsManager.get();
    object.sessionController = sessionController.get();
  }
}
