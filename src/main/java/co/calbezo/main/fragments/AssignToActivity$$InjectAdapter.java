/*
 * Supplies AssignToActivity instances to Dagger and fills their injected fields. attach must run
 * first: it resolves one binding for each of the five injected dependencies and one for
 * BaseActivity's members, and until then every binding field is null. getDependencies then reports
 * those six bindings so the graph can be checked, for example for cycles. get builds an instance
 * through the no-argument constructor and passes it to injectMembers, so new instances and
 * instances created elsewhere get their fields filled the same way.
 */
package co.calbezo.main.fragments;

import co.calbezo.main.activities.BaseActivity;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing members of an {@link co.calbezo.main.fragments.AssignToActivity}.
 */
public final class AssignToActivity$$InjectAdapter extends Binding<AssignToActivity>
    implements Provider<AssignToActivity>, MembersInjector<AssignToActivity> {
  private Binding<PersonStore> personStore;
  private Binding<PadStore> padStore;
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<WebService> webService;
  private Binding<SessionController> sessionController;
  private Binding<BaseActivity> supertype;

  public AssignToActivity$$InjectAdapter() {
    // The first key is used to provide instances and the second, prefixed with members/, is used
    // for field injection alone; the class literal records which type needs this binding.
    super("co.calbezo.main.fragments.AssignToActivity", "members/co.calbezo.main.fragments.AssignToActivity", false, AssignToActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", AssignToActivity.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", AssignToActivity.class, getClass().getClassLoader());
    analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", AssignToActivity.class, getClass().getClassLoader());
    webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", AssignToActivity.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", AssignToActivity.class, getClass().getClassLoader());
    // The members/ key with the extra flags asks only for BaseActivity's field injection rather
    // than a way to construct it, so the inherited injected fields can be filled on this same
    // object.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/co.calbezo.main.activities.BaseActivity", AssignToActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // All six bindings go into the members set and none into the get set, because the activity is
    // built with a plain constructor and needs its dependencies only for field injection.
    injectMembersBindings.add(personStore);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(webService);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(supertype);
  }

  @Override public AssignToActivity get() {
    AssignToActivity result = new AssignToActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AssignToActivity object) {
    // Each binding's get reads a binding resolved in attach, so calling this before attach fails
    // on a null binding.
    object.personStore = personStore.get();
    object.padStore = padStore.get();
    object.analyticsManager = analyticsManager.get();
    object.webService = webService.get();
    object.sessionController = sessionController.get();
    // The superclass injection runs after this class's own fields are set and fills BaseActivity's
    // inherited injected fields on the same object.
    supertype.injectMembers(object);
  }

}
