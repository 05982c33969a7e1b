/*
 * Dagger binding that creates IntroPage4Start and injects it. attach resolves AnalyticsManager,
 * SessionController and the LoginFragment members binding. getDependencies reports all three as
 * member dependencies and none as constructor ones, since the fragment is built with no arguments.
 * injectMembers assigns analyticsManager and sessionController, then delegates to the
 * LoginFragment binding for inherited fields; get is construction followed by that call.
 */
package co.calbezo.main.fragments.intro;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.SessionController;
import co.calbezo.main.fragments.LoginFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class IntroPage4Start$$InjectAdapter extends Binding<IntroPage4Start> implements Provider<IntroPage4Start>, MembersInjector<IntroPage4Start> {
  private Binding<AnalyticsManager> analyticsManager;
  private Binding<SessionController> sessionController;
  private Binding<LoginFragment> supertype;

  public IntroPage4Start$$InjectAdapter() {
    // Unscoped binding: each get call yields a fresh fragment.
    super("co.calbezo.main.fragments.intro.IntroPage4Start", "members/co.calbezo.main.fragments.intro.IntroPage4Start", false, IntroPage4Start.class);
  }

  @Override
  public void attach(Linker linker) {
    analyticsManager =
        (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", IntroPage4Start.class, getClass().getClassLoader());
    sessionController =
        (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", IntroPage4Start.class, getClass().getClassLoader());
    supertype =
        (Binding<LoginFragment>) linker.requestBinding("members/co.calbezo.main.fragments.LoginFragment", IntroPage4Start.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(analyticsManager);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public IntroPage4Start get() {
    IntroPage4Start result = new IntroPage4Start();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IntroPage4Start object) {
    // Both fields are set before superclass injection; attach must have filled these bindings, or
    // get fails with a null binding.
    object.analyticsManager = analyticsManager.get();
    object.sessionController = sessionController.get();
    supertype.injectMembers(object);
  }

}
