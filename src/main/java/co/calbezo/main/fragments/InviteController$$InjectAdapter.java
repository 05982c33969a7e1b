/*
 * Dagger 1 binding for InviteController. attach resolves Bus, WebService and SessionController,
 * and getDependencies reports them as member-injection dependencies. get constructs the controller
 * and injects its fields. The constructor already calls App.inject, so get assigns those fields a
 * second time after construction.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class InviteController$$InjectAdapter extends Binding<InviteController> implements Provider<InviteController>, MembersInjector<InviteController> {
  private Binding<Bus> bus;
  private Binding<WebService> webService;
  private Binding<SessionController> sessionController;

  public InviteController$$InjectAdapter() {
    // There is no supertype binding because InviteController declares no superclass.
    super("co.calbezo.main.fragments.InviteController", "members/co.calbezo.main.fragments.InviteController", false, InviteController.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", InviteController.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", InviteController.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", InviteController.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(sessionController);
  }

  @Override
  public InviteController get() {
    InviteController result = new InviteController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InviteController object) {
    object.bus = bus.get();
    object.webService = webService.get();
    object.sessionController = sessionController.get();
  }

}
