package co.calbezo.main.adapters;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code Inject}-annotated members on co.calbezo.main.adapters.NotesListAdapterOld. It
 * contains bindings to each {@code Inject}-annotated field.
 */
public final class NotesListAdapterOld$$InjectAdapter extends Binding<NotesListAdapterOld>
    implements MembersInjector<NotesListAdapterOld> {
  /**
   * Holds one binding per injected field of NotesListAdapterOld. attach sets these and
   * injectMembers reads them.
   */
  private Binding<NoteStore> noteStore;
  private Binding<SessionController> sessionController;
  private Binding<MessageStore> messageStore;
  private Binding<WebService> webservice;

  /**
   * Creates a binding for {@code Inject}-annotated fields on co.calbezo.main.adapters.NotesListAdapterOld.
   */
  public NotesListAdapterOld$$InjectAdapter() {
    // The null provide key and the "members/" key mean this binding fills the fields of an
    // existing NotesListAdapterOld and never constructs one. false means it is not a singleton.
    super(null, "members/co.calbezo.main.adapters.NotesListAdapterOld", false, NotesListAdapterOld.class);
  }

  /**
   * Obtains Bindings this has dependencies on, but does not inject.
   */
  @Override
  public void attach(Linker linker) {
    // The keys are fully qualified class names and must match the keys the modules bind.
    noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", NotesListAdapterOld.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", NotesListAdapterOld.class, getClass().getClassLoader());
    messageStore = (Binding<MessageStore>) linker.requestBinding("co.calbezo.main.store.MessageStore", NotesListAdapterOld.class, getClass().getClassLoader());
    webservice = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", NotesListAdapterOld.class, getClass().getClassLoader());
  }

  /**
   * Collects Binding dependencies, but does not include bindings discovered via Injects.
   *
   * @param getBindings unused; but matches required signature
   * @param injectMembersBindings set this method's implementation adds all its dependencies to
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings, since these bindings serve only to fill fields and none is
    // needed to construct the adapter.
    injectMembersBindings.add(noteStore);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(messageStore);
    injectMembersBindings.add(webservice);
  }

  /**
   * Injects any {@code Inject}-annotated fields in the given instance, satisfying the
   * dependencies of all Injects.
   */
  @Override
  public void injectMembers(NotesListAdapterOld object) {
    // This direct assignment relies on the adapter's fields being package-private, so making any
    // of them private breaks this class.
    object.noteStore = noteStore.get();
    object.sessionController = sessionController.get();
    object.messageStore = messageStore.get();
    object.webservice = webservice.get();
  }
}
