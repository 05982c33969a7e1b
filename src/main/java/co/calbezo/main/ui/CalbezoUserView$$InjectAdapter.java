/*
 * Gives Dagger field injection into an existing CalbezoUserView. attach asks the Linker for the
 * four dependency bindings, getDependencies reports them as member-injection dependencies, and
 * injectMembers copies each binding's instance into the view's package-visible fields. attach must
 * run before injectMembers, because the binding fields stay null until then.
 */
package co.calbezo.main.ui;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CalbezoUserView$$InjectAdapter extends Binding<CalbezoUserView> implements MembersInjector<CalbezoUserView> {
  private Binding<PersonStore> personStore;
  private Binding<Bus> bus;
  private Binding<WebService> webService;
  private Binding<SessionController> sessionController;

  public CalbezoUserView$$InjectAdapter() {
    // A null provide key with only a members key means this binding fills in a view that already
    // exists and never constructs one; false marks it as not a singleton.
    super(null, "members/co.calbezo.main.ui.CalbezoUserView", false, co.calbezo.main.ui.CalbezoUserView.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is a fully qualified class name, and the view class is given as the requester.
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", co.calbezo.main.ui.CalbezoUserView.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", co.calbezo.main.ui.CalbezoUserView.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", co.calbezo.main.ui.CalbezoUserView.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", co.calbezo.main.ui.CalbezoUserView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(sessionController);
  }

  @Override
  public void injectMembers(co.calbezo.main.ui.CalbezoUserView object) {
    object.personStore = personStore.get();
    object.bus = bus.get();
    object.webService = webService.get();
    object.sessionController = sessionController.get();
  }
}
