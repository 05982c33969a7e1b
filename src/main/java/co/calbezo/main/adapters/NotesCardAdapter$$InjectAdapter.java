package co.calbezo.main.adapters;

import co.calbezo.main.controller.SessionController;
import co.calbezo.main.store.MessageStore;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code Inject}-annotated members on co.calbezo.main.adapters.NotesCardAdapter. It
 * contains bindings to each {@code Inject}-annotated field.
 */
public final class NotesCardAdapter$$InjectAdapter extends Binding<NotesCardAdapter>
    implements MembersInjector<NotesCardAdapter> {
  /**
   * Holds one binding per injected field of NotesCardAdapter. attach sets these and injectMembers
   * reads them.
   */
  private Binding<NoteStore> noteStore;
  private Binding<SessionController> sessionController;
  private Binding<PadStore> padStore;
  private Binding<MessageStore> messageStore;

  /**
   * Creates a binding for {@code Inject}-annotated fields on co.calbezo.main.adapters.NotesCardAdapter.
   */
  public NotesCardAdapter$$InjectAdapter() {
    // The null provide key and the "members/" key mean this binding only fills the fields of an
    // adapter built elsewhere and never creates one. false marks it as not a singleton.
    super(null, "members/co.calbezo.main.adapters.NotesCardAdapter", false, NotesCardAdapter.class);
  }

  /**
   * Obtains Bindings this has dependencies on, but does not inject.
   */
  @Override
  public void attach(Linker linker) {
    // The key strings are fully qualified class names and must equal the keys the modules bind.
    noteStore = (Binding<NoteStore>) linker.requestBinding("co.calbezo.main.store.NoteStore", NotesCardAdapter.class, getClass().getClassLoader());
    sessionController = (Binding<SessionController>) linker.requestBinding("co.calbezo.main.controller.SessionController", NotesCardAdapter.class, getClass().getClassLoader());
    padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", NotesCardAdapter.class, getClass().getClassLoader());
    messageStore = (Binding<MessageStore>) linker.requestBinding("co.calbezo.main.store.MessageStore", NotesCardAdapter.class, getClass().getClassLoader());
  }

  /**
   * Collects Binding dependencies, but does not include bindings discovered via Injects.
   *
   * @param getBindings unused; but matches required signature
   * @param injectMembersBindings set this method's implementation adds all its dependencies to
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These are reported as member-injection dependencies so each binding is linked before
    // injectMembers reads it.
    injectMembersBindings.add(noteStore);
    injectMembersBindings.add(sessionController);
    injectMembersBindings.add(padStore);
    injectMembersBindings.add(messageStore);
  }

  /**
   * Injects any {@code Inject}-annotated fields in the given instance, satisfying the
   * dependencies of all Injects.
   */
  @Override
  public void injectMembers(NotesCardAdapter object) {
    // Each get() asks its binding for an instance. Whether that instance is shared depends on how
    // the module scopes the type.
    object.noteStore = noteStore.get();
    object.sessionController = sessionController.get();
    object.padStore = padStore.get();
    object.messageStore = messageStore.get();
  }
}
