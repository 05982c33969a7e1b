package co.calbezo.main.activities;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.tab.NavigationTabFragment;
import co.calbezo.main.store.NoteStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link AssignmentsFragment}'s constructor with
 * field and method injections. Injects the constructor when
 * constructing instances, and sets the dependency fields and
 * calls the dependency methods directly after construction.
 *
 * @generated
 */
public final class AssignmentsFragment$$InjectAdapter extends Binding<AssignmentsFragment>
    implements Provider<AssignmentsFragment>, MembersInjector<AssignmentsFragment> {
  private Binding<NoteStore> noteStore;
  private Binding<SessionController> sessionController;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<NavigationTabFragment> supertype;

  public AssignmentsFragment$$InjectAdapter() {
    super("co.calbezo.main.activities.AssignmentsFragment", "members/co.calbezo.main.activities.AssignmentsFragment", false, AssignmentsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", AssignmentsFragment.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", AssignmentsFragment.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", AssignmentsFragment.class, getClass().getClassLoader());
    supertype = (Binding<NavigationTabFragment>) linker.requestBinding("members/co.calbezo.main.fragments.tab.NavigationTabFragment", AssignmentsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(noteStore);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AssignmentsFragment get() {
    AssignmentsFragment result = new AssignmentsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AssignmentsFragment object) {
    object.noteStore = noteStore.get();
    object.sessionController = sessionController.get();
    object.analyticsManager = analyticsManager.get();
    supertype.injectMembers(object);
  }

}
