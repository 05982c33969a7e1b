/*
 * Registers the provide methods of AndroidServiceModule with Dagger's runtime binding graph
 * without reflection. The constructor declares which classes the module may members-inject, along
 * with the module's flags. getBindings gives the graph one binding per provide method, each keyed
 * by the type's fully qualified name, with a qualifier prefix where one applies. Each nested
 * binding holds the module instance it was built with and forwards get() to the matching provide
 * method, so every value comes from the same module object. All bindings are marked singleton, so
 * the graph keeps the first value each one returns and reuses it.
 */
package co.calbezo.main.modules;

import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;
import android.view.LayoutInflater;

import co.calbezo.main.controller.AnalyticsManager;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and provides a mechanism to access the binding graph.
 */
@SuppressWarnings("unchecked")
public final class AndroidServiceModule$$ModuleAdapter extends ModuleAdapter<AndroidServiceModule> {
  /**
   * Members-injection keys for the classes the module lists as injection targets, in the same
   * order as its annotation. The "members/" prefix marks a key naming a class whose fields are
   * filled, not a provided value. The graph treats these as entry points, so a class absent here
   * cannot be passed to the graph for injection unless another module in the same graph lists it.
   */
  private static final String[] INJECTS = { "members/co.calbezo.main.fragments.HomeContactsFragment", "members/co.calbezo.main.transport.QueuedMessage", "members/co.calbezo.main.fragments.ChooseSuggestionAdapter", "members/co.calbezo.main.fragments.MembersListViewAdapter", "members/co.calbezo.main.controller.AssignState", "members/co.calbezo.main.fragments.AssignToActivity", "members/co.calbezo.main.fragments.InviteController", "members/co.calbezo.main.ui.ChatheadAvatarHexView", "members/co.calbezo.main.fragments.ChoosePeopleContactsFragment", "members/co.calbezo.main.store.NoteStore", "members/co.calbezo.main.adapters.NotesCardAdapter", "members/co.calbezo.main.model.GcmUpdate", "members/co.calbezo.main.model.Message", "members/co.calbezo.main.activities.SearchActivity", "members/co.calbezo.main.adapters.PersonAdapter", "members/co.calbezo.main.fragments.NewNoteFragment", "members/co.calbezo.main.fragments.intro.IntroPage0", "members/co.calbezo.main.activities.SearchNoteActivity", "members/co.calbezo.main.fragments.SearchNoteFragment", "members/co.calbezo.main.fragments.PadLookupFragment", "members/co.calbezo.main.activities.InviteFragment", "members/co.calbezo.main.adapters.PadsLookupRecyclerAdapter", "members/co.calbezo.main.navigation.LoadCommand", "members/co.calbezo.main.activities.ChoosePadActivity", "members/co.calbezo.main.fragments.StaggeredListAdapter", "members/co.calbezo.main.fragments.SuggestionMentionView", "members/co.calbezo.main.fragments.intro.IntroPage4Start", "members/co.calbezo.main.GcmIntentService", "members/co.calbezo.main.activities.EditProfileActivity", "members/co.calbezo.main.activities.ProfileActivity", "members/co.calbezo.main.transport.APICallBack", "members/co.calbezo.main.fragments.ContactLookupFragment", "members/co.calbezo.main.fragments.CreatePeopleListFragment", "members/co.calbezo.main.activities.ChoosePeopleActivity", "members/co.calbezo.main.activities.ChoosePeopleActivity", "members/co.calbezo.main.adapters.ContactsAdapter", "members/co.calbezo.main.fragments.tab.AllContactsTabFragment", "members/co.calbezo.main.store.PersonStore", "members/co.calbezo.main.adapters.NotesListAdapterOld", "members/co.calbezo.main.GetGalleryActivity", "members/co.calbezo.main.activities.ChatActivity", "members/co.calbezo.main.activities.AssignmentsFragment", "members/co.calbezo.main.model.NoteCache", "members/co.calbezo.main.fragments.ConversationsListingFragment", "members/io.intercom.android.sdk.conversation.ConversationFragment", "members/co.calbezo.main.store.PersonStore", "members/co.calbezo.main.fragments.SuggestionChooseView", "members/co.calbezo.main.activities.ViewMembersActivity", "members/co.calbezo.main.activities.ViewMembersActivity", "members/co.calbezo.main.fragments.MembersStaggeredListAdapter", "members/co.calbezo.main.store.PadStore", "members/co.calbezo.main.store.UpdateStore", "members/co.calbezo.main.fragments.main.UpdateRecyclerAdapter", "members/co.calbezo.main.ui.framework.FloatingActionsMenu", "members/co.calbezo.main.fragments.PadNotesListingFragment", "members/co.calbezo.main.fragments.SearchFragment", "members/co.calbezo.main.activities.AddPersonActivity", "members/co.calbezo.main.ViewPhotoActivity", "members/co.calbezo.main.activities.ChooseDualActivity", "members/co.calbezo.main.fragments.ViewMembersFragment", "members/co.calbezo.main.fragments.ViewNoteFragment", "members/co.calbezo.main.adapters.NotesListAdapterOld", "members/co.calbezo.main.activities.NoteActivity", "members/co.calbezo.main.fragments.SearchStaggeredListAdapter", "members/co.calbezo.main.adapters.ChoosePeoplePersonAdapter", "members/co.calbezo.main.fragments.ConversationListAdapter", "members/co.calbezo.main.fragments.funnel.LoginPagerFragment", "members/co.calbezo.main.fragments.intro.IntroPage1", "members/co.calbezo.main.fragments.intro.IntroPage2", "members/co.calbezo.main.fragments.intro.IntroPage3", "members/co.calbezo.main.fragments.intro.IntroPagerFragment", "members/co.calbezo.main.fragments.tab.ChoosePeopleTabParentFragment", "members/co.calbezo.main.fragments.tab.ChoosePeopleTabsPagerAdapter", "members/co.calbezo.main.fragments.funnel.LoginEnterTokenFragment", "members/co.calbezo.main.fragments.funnel.LoginDoneFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterNumberFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterEmailFragment", "members/co.calbezo.main.fragments.funnel.LoginEnterNameFragment", "members/co.calbezo.main.adapters.ContactCreateListAdapter", "members/co.calbezo.main.activities.NewNoteActivity", "members/co.calbezo.main.ui.framework.IconPageIndicator", "members/co.calbezo.main.ui.CalbezoUserView", "members/co.calbezo.main.fragments.NoteListingFragment", "members/co.calbezo.main.GcmIntentService", "members/co.calbezo.main.fragments.funnel.LoginImportFragment", "members/co.calbezo.main.App", "members/co.calbezo.main.activities.MainActivity", "members/co.calbezo.main.activities.LaunchActivity", "members/co.calbezo.main.fragments.NotesListRecyclerAdapter", "members/co.calbezo.main.store.UpdateCache", "members/co.calbezo.main.fragments.ProfileFragment", "members/co.calbezo.main.listener.SmsReceiver", "members/co.calbezo.main.fragments.ChatFragment", "members/co.calbezo.main.adapters.ChatAdapter", "members/co.calbezo.main.activities.InviteActivity", "members/co.calbezo.main.TakePhotoActivity", "members/co.calbezo.main.fragments.PadHomeFragment", "members/co.calbezo.main.activities.SettingsActivity", "members/co.calbezo.main.store.BundledUpdate", "members/co.calbezo.main.fragments.ProfileEditFragment", "members/co.calbezo.main.model.Pad", "members/co.calbezo.main.activities.LeftMenuGroupListAdapter", "members/co.calbezo.main.controller.PendingChooseWorkplace", "members/co.calbezo.main.activities.PadHomeActivity", "members/co.calbezo.main.activities.NewPadActivity", "members/co.calbezo.main.fragments.NewPadFragment", "members/co.calbezo.main.ChatHeadService" };
  /**
   * No static fields are injected and no other modules are included, so this module adds to the
   * graph only the bindings contributed in getBindings.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public AndroidServiceModule$$ModuleAdapter() {
    // The flags read, in order: overrides false, so these bindings may not replace others for the
    // same key; complete true, so validation expects every dependency of these bindings to be
    // satisfiable within the graph; library true, so bindings no listed class consumes are not
    // reported. newModule is not overridden because the module needs a Context, so the graph must
    // be handed a ready module instance.
    super(AndroidServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Called when the graph is assembled and contributes six keys, one per provide method. Each key
   * string must equal the key an injection site produces for the same type, or that site finds no
   * binding.
   */
  @Override public void getBindings(BindingsGroup map, AndroidServiceModule module) {
    map.contributeProvidesBinding("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    map.contributeProvidesBinding("co.calbezo.main.controller.AnalyticsManager", new ProvideAnalyticsProvidesAdapter(module));
    // Bus is not imported in the module, so it resolves to co.calbezo.main.modules.Bus, and the
    // key must name that package.
    map.contributeProvidesBinding("co.calbezo.main.modules.Bus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("android.location.LocationManager", new ProvideLocationManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.LayoutInflater", new ProvideLayoutInflaterProvidesAdapter(module));
    // The qualifier sits in the key as "@annotation()/type". Only injection sites annotated
    // @ForApplication on a Context receive this value; this module binds nothing for an
    // unqualified Context.
    map.contributeProvidesBinding("@co.calbezo.main.interfaces.ForApplication()/android.content.Context", new ProvideContextProvidesAdapter(module));
  }

  /**
   * Scoped provision binding for to provide a singleton instance of the appropriate value
   * of the provides method in the associated module.
   */
  public static final class ProvideResourcesProvidesAdapter extends ProvidesBinding<Resources>
      implements Provider<Resources> {
    /**
     * The module whose provide method this binding calls; getBindings passes the same instance to
     * all six bindings.
     */
    private final AndroidServiceModule module;

    public ProvideResourcesProvidesAdapter(AndroidServiceModule module) {
      // Arguments: the key this binding answers; true for singleton, so the graph caches the first
      // result; and the module class and method name, which describe where the binding comes from.
      super("android.content.res.Resources", true, "co.calbezo.main.modules.AndroidServiceModule", "provideResources");
      this.module = module;
      // Marks this single binding as library as well, so an unused Resources binding is not
      // flagged during graph validation.
      setLibrary(true);
    }

    /**
     * Forwards to the module, which asks its stored Context for Resources; with singleton caching,
     * this runs once per graph.
     */
    @Override public Resources get() {
      return module.provideResources();
    }
  }

  /**
   * Scoped provision binding for to provide a singleton instance of the appropriate value
   * of the provides method in the associated module.
   */
  public static final class ProvideAnalyticsProvidesAdapter extends ProvidesBinding<AnalyticsManager>
      implements Provider<AnalyticsManager> {
    private final AndroidServiceModule module;

    public ProvideAnalyticsProvidesAdapter(AndroidServiceModule module) {
      // Same pattern as the Resources binding; only the key and the method name differ.
      super("co.calbezo.main.controller.AnalyticsManager", true, "co.calbezo.main.modules.AndroidServiceModule", "provideAnalytics");
      this.module = module;
      setLibrary(true);
    }

    @Override public AnalyticsManager get() {
      // Returns the AnalyticsManager the module created at construction, so the value is the same
      // object even without the graph's caching.
      return module.provideAnalytics();
    }
  }

  /**
   * Scoped provision binding for to provide a singleton instance of the appropriate value
   * of the provides method in the associated module.
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus>
      implements Provider<Bus> {
    private final AndroidServiceModule module;

    public ProvideBusProvidesAdapter(AndroidServiceModule module) {
      // This key must stay identical to the string contributed for Bus in getBindings, or the
      // binding and its registration no longer match.
      super("co.calbezo.main.modules.Bus", true, "co.calbezo.main.modules.AndroidServiceModule", "provideBus");
      this.module = module;
      setLibrary(true);
    }

    @Override public Bus get() {
      // Returns the module's single Bus field, so every injection site shares one Bus instance.
      return module.provideBus();
    }
  }

  /**
   * Scoped provision binding for to provide a singleton instance of the appropriate value
   * of the provides method in the associated module.
   */
  public static final class ProvideLocationManagerProvidesAdapter extends ProvidesBinding<LocationManager>
      implements Provider<LocationManager> {
    private final AndroidServiceModule module;

    public ProvideLocationManagerProvidesAdapter(AndroidServiceModule module) {
      super("android.location.LocationManager", true, "co.calbezo.main.modules.AndroidServiceModule", "provideLocationManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public LocationManager get() {
      // Each call fetches the location system service through the module's Context; the singleton
      // flag makes the graph keep the first result.
      return module.provideLocationManager();
    }
  }

  /**
   * Scoped provision binding for to provide a singleton instance of the appropriate value
   * of the provides method in the associated module.
   */
  public static final class ProvideLayoutInflaterProvidesAdapter extends ProvidesBinding<LayoutInflater>
      implements Provider<LayoutInflater> {
    private final AndroidServiceModule module;

    public ProvideLayoutInflaterProvidesAdapter(AndroidServiceModule module) {
      super("android.view.LayoutInflater", true, "co.calbezo.main.modules.AndroidServiceModule", "provideLayoutInflater");
      this.module = module;
      setLibrary(true);
    }

    @Override public LayoutInflater get() {
      // Same as the location binding, but for the layout inflater system service.
      return module.provideLayoutInflater();
    }
  }

  /**
   * Scoped provision binding for to provide a singleton instance of the appropriate value
   * of the provides method in the associated module.
   */
  public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final AndroidServiceModule module;

    public ProvideContextProvidesAdapter(AndroidServiceModule module) {
      // The qualifier is part of this key string too. Moving or renaming ForApplication means
      // updating both this string and the one in getBindings.
      super("@co.calbezo.main.interfaces.ForApplication()/android.content.Context", true, "co.calbezo.main.modules.AndroidServiceModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      // Returns the exact Context the module was constructed with.
      return module.provideContext();
    }
  }
}
