/*
 * Supplies NoteActivity instances and fills their injected fields through Dagger's runtime
 * linking. attach resolves bindings for NoteStore, AnalyticsManager, PadStore and WebService, plus
 * the members binding of SubActivity. getDependencies reports all five as members-injection needs
 * and leaves getBindings empty, since the no-argument constructor needs nothing. injectMembers
 * sets the four fields and then hands the object to the SubActivity binding so inherited fields
 * are filled too.
 */
package co.calbezo.main.activities;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * 
 * Dagger injection classes for {@link NoteActivity}.
 * 
 */
public final class NoteActivity$$InjectAdapter extends Binding<NoteActivity> implements Provider<NoteActivity>, MembersInjector<NoteActivity> {
  private Binding<NoteStore> noteStore;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<PadStore> padStore;
  private Binding<WebService> webService;
  private Binding<SubActivity> supertype;

  public NoteActivity$$InjectAdapter() {
    // The binding is not a singleton: each get() constructs a new activity.
    super("co.calbezo.main.activities.NoteActivity", "members/co.calbezo.main.activities.NoteActivity", false, NoteActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", NoteActivity.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", NoteActivity.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", NoteActivity.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", NoteActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the binding that injects SubActivity's fields, not one that
    // provides a SubActivity. The two flags let that lookup succeed even when the superclass has
    // no injected fields of its own.
    supertype = (Binding<SubActivity>) linker.requestBinding("members/co.calbezo.main.activities.SubActivity", NoteActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(noteStore);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NoteActivity get() {
    NoteActivity result = new NoteActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NoteActivity object) {
    // attach must have run first, or these bindings are still null.
    object.noteStore = noteStore.get();
    object.analyticsManager = analyticsManager.get();
    object.padStore = padStore.get();
    object.webService = webService.get();
    supertype.injectMembers(object);
  }

}
