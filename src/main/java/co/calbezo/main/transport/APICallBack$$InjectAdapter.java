package co.calbezo.main.transport;

import co.calbezo.main.controller.SessionController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injects members of {@link co.calbezo.main.transport.APICallBack}. Note that this is not actually
 * an {@link dagger.internal.Binding} for APICallBack: Dagger uses this to inject members into
 * APICallBack, not to provide instances of APICallBack.
 */
public final class APICallBack$$InjectAdapter extends Binding<APICallBack> implements MembersInjector<APICallBack> {
  /**
   * Resolved in attach(); injectMembers() fails with a null binding if attach() has not run.
   */
  private Binding<SessionController> sessionController;

  public APICallBack$$InjectAdapter() {
    // Members-only binding with no provide key and no singleton scope, so it never creates
    // APICallBack instances.
    super(null, "members/co.calbezo.main.transport.APICallBack", false, APICallBack.class);
  }

  /**
   * Used internally by the injector to resolve the bindings to other classes.
   */
  @Override public void attach(Linker linker) {
    // The key string must equal SessionController's fully qualified name, or linking fails.
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", APICallBack.class, getClass().getClassLoader());
  }

  /**
   * Used internally by the injector to retrieve the set of injected members.
   */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listed as a members dependency so the linker resolves it before injection.
        injectMembersBindings.add(sessionController);
    }

  /**
   * The injection method: for each field in APICallBack, retrieve the
   * corresponding fully-injected instance from the injector and assign
   * it to the object's field.
   */
    @Override public void injectMembers(APICallBack object) {
        // Fetches the instance on every call; nothing is cached per object.
        object.sessionController = sessionController.get();
    }
}
