package co.calbezo.main.fragments;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.modules.Bus;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MembersStaggeredListAdapter$$InjectAdapter extends Binding<MembersStaggeredListAdapter> implements MembersInjector<MembersStaggeredListAdapter> {
  private Binding<PersonStore> personStore;
  private Binding<Bus> bus;
  private Binding<PadStore> padStore;
  private Binding<SessionController> sessionController;
  private Binding<AnalyticsManager> analyticsManager;

  public MembersStaggeredListAdapter$$InjectAdapter() {
    // The "members/" key marks field injection only. false means each request is not held as a
    // singleton.
    super(null, "members/co.calbezo.main.fragments.MembersStaggeredListAdapter", false, MembersStaggeredListAdapter.class);
  }

  /**
   * Each binding is requested by its fully qualified type name, so that name must match a type
   * that some module provides.
   */
  @Override public void attach(Linker linker) {
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", MembersStaggeredListAdapter.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("co.calbezo.main.modules.Bus", MembersStaggeredListAdapter.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", MembersStaggeredListAdapter.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", MembersStaggeredListAdapter.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", MembersStaggeredListAdapter.class, getClass().getClassLoader());
  }

  /**
   * All five bindings go into the members set, since the adapter receives nothing through its
   * constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(analyticsManager);
  }

  /**
   * The adapter's constructor uses bus right after injection, so every field must be set here
   * first.
   */
  @Override public void injectMembers(MembersStaggeredListAdapter object) {
    object.personStore = personStore.get();
    object.bus = bus.get();
    object.padStore = padStore.get();
    object.sessionController = sessionController.get();
    object.analyticsManager = analyticsManager.get();
  }
}
