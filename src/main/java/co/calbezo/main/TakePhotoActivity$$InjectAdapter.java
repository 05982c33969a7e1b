/*
 * Lets Dagger create TakePhotoActivity and fill its injected fields. attach looks up bindings for
 * the session controller, web service and bus by key, and getDependencies reports them as
 * member-injection needs. injectMembers copies each binding's current value into the matching
 * activity field. attach must run before get or injectMembers, because the three binding fields
 * stay null until then.
 */
package co.calbezo.main;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TakePhotoActivity$$InjectAdapter extends Binding<TakePhotoActivity> implements Provider<TakePhotoActivity>, MembersInjector<TakePhotoActivity> {
  private Binding<SessionController> sessionController;
  private Binding<WebService> webService;
  private Binding<Bus> bus;

  public TakePhotoActivity$$InjectAdapter() {
    // Registers both the provide key and the members key for the class. The false flag keeps it
    // from being a singleton, so get builds a fresh activity on every call.
    super("co.calbezo.main.TakePhotoActivity", "members/co.calbezo.main.TakePhotoActivity", false, TakePhotoActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", TakePhotoActivity.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", TakePhotoActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", TakePhotoActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(bus);
  }

  @Override
  public TakePhotoActivity get() {
    TakePhotoActivity result = new TakePhotoActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TakePhotoActivity object) {
    // Each field takes its value from the binding's get at injection time, so the activity
    // receives whatever the linked bindings supply for it.
    object.sessionController = sessionController.get();
    object.webService = webService.get();
    object.bus = bus.get();
  }
}
