/*
 * Declares, for Dagger 1, services drawn from an Android Context and the classes allowed to
 * receive them by field injection. One module instance is built from a Context. It creates its Bus
 * and AnalyticsManager up front and derives Resources, LocationManager and LayoutInflater from the
 * Context on request. Every provide method is @Singleton, so a graph holding this module calls
 * each at most once and reuses the result. The adapter class reads these methods and the injects
 * list to register bindings and entry points.
 */
package co.calbezo.main.modules;

import android.content.Context;
import android.content.res.Resources;
import android.location.LocationManager;
import android.view.LayoutInflater;

import co.calbezo.main.App;
import co.calbezo.main.ChatHeadService;
import co.calbezo.main.GcmIntentService;
import co.calbezo.main.GetGalleryActivity;
import co.calbezo.main.TakePhotoActivity;
import co.calbezo.main.ViewPhotoActivity;
import co.calbezo.main.activities.AddPersonActivity;
import co.calbezo.main.activities.AssignmentsFragment;
import co.calbezo.main.activities.ChatActivity;
import co.calbezo.main.activities.ChooseDualActivity;
import co.calbezo.main.activities.ChoosePadActivity;
import co.calbezo.main.activities.ChoosePeopleActivity;
import co.calbezo.main.activities.EditProfileActivity;
import co.calbezo.main.activities.InviteActivity;
import co.calbezo.main.activities.InviteFragment;
import co.calbezo.main.activities.LaunchActivity;
import co.calbezo.main.activities.LeftMenuGroupListAdapter;
import co.calbezo.main.activities.MainActivity;
import co.calbezo.main.activities.NewNoteActivity;
import co.calbezo.main.activities.NewPadActivity;
import co.calbezo.main.activities.NoteActivity;
import co.calbezo.main.activities.PadHomeActivity;
import co.calbezo.main.activities.ProfileActivity;
import co.calbezo.main.activities.SearchActivity;
import co.calbezo.main.activities.SearchNoteActivity;
import co.calbezo.main.activities.SettingsActivity;
import co.calbezo.main.activities.ViewMembersActivity;
import co.calbezo.main.adapters.ChatAdapter;
import co.calbezo.main.adapters.ChoosePeoplePersonAdapter;
import co.calbezo.main.adapters.ContactCreateListAdapter;
import co.calbezo.main.adapters.ContactsAdapter;
import co.calbezo.main.adapters.NotesCardAdapter;
import co.calbezo.main.adapters.NotesListAdapterOld;
import co.calbezo.main.adapters.PadsLookupRecyclerAdapter;
import co.calbezo.main.adapters.PersonAdapter;
import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.controller.AssignState;
import co.calbezo.main.controller.PendingChooseWorkplace;
import co.calbezo.main.fragments.AssignToActivity;
import co.calbezo.main.fragments.ChatFragment;
import co.calbezo.main.fragments.ChoosePeopleContactsFragment;
import co.calbezo.main.fragments.ChooseSuggestionAdapter;
import co.calbezo.main.fragments.ContactLookupFragment;
import co.calbezo.main.fragments.ConversationListAdapter;
import co.calbezo.main.fragments.ConversationsListingFragment;
import co.calbezo.main.fragments.CreatePeopleListFragment;
import co.calbezo.main.fragments.HomeContactsFragment;
import co.calbezo.main.fragments.InviteController;
import co.calbezo.main.fragments.MembersListViewAdapter;
import co.calbezo.main.fragments.MembersStaggeredListAdapter;
import co.calbezo.main.fragments.NewNoteFragment;
import co.calbezo.main.fragments.NewPadFragment;
import co.calbezo.main.fragments.NoteListingFragment;
import co.calbezo.main.fragments.NotesListRecyclerAdapter;
import co.calbezo.main.fragments.PadHomeFragment;
import co.calbezo.main.fragments.PadLookupFragment;
import co.calbezo.main.fragments.PadNotesListingFragment;
import co.calbezo.main.fragments.ProfileEditFragment;
import co.calbezo.main.fragments.ProfileFragment;
import co.calbezo.main.fragments.SearchFragment;
import co.calbezo.main.fragments.SearchNoteFragment;
import co.calbezo.main.fragments.SearchStaggeredListAdapter;
import co.calbezo.main.fragments.StaggeredListAdapter;
import co.calbezo.main.fragments.SuggestionChooseView;
import co.calbezo.main.fragments.SuggestionMentionView;
import co.calbezo.main.fragments.ViewMembersFragment;
import co.calbezo.main.fragments.ViewNoteFragment;
import co.calbezo.main.fragments.funnel.LoginDoneFragment;
import co.calbezo.main.fragments.funnel.LoginEnterEmailFragment;
import co.calbezo.main.fragments.funnel.LoginEnterNameFragment;
import co.calbezo.main.fragments.funnel.LoginEnterNumberFragment;
import co.calbezo.main.fragments.funnel.LoginEnterTokenFragment;
import co.calbezo.main.fragments.funnel.LoginImportFragment;
import co.calbezo.main.fragments.funnel.LoginPagerFragment;
import co.calbezo.main.fragments.intro.IntroPage0;
import co.calbezo.main.fragments.intro.IntroPage1;
import co.calbezo.main.fragments.intro.IntroPage2;
import co.calbezo.main.fragments.intro.IntroPage3;
import co.calbezo.main.fragments.intro.IntroPage4Start;
import co.calbezo.main.fragments.intro.IntroPagerFragment;
import co.calbezo.main.fragments.main.UpdateRecyclerAdapter;
import co.calbezo.main.fragments.tab.AllContactsTabFragment;
import co.calbezo.main.fragments.tab.ChoosePeopleTabParentFragment;
import co.calbezo.main.fragments.tab.ChoosePeopleTabsPagerAdapter;
import co.calbezo.main.interfaces.ForApplication;
import co.calbezo.main.listener.SmsReceiver;
import co.calbezo.main.model.GcmUpdate;
import co.calbezo.main.model.Message;
import co.calbezo.main.model.NoteCache;
import co.calbezo.main.model.Pad;
import co.calbezo.main.navigation.LoadCommand;
import co.calbezo.main.store.BundledUpdate;
import co.calbezo.main.store.NoteStore;
import co.calbezo.main.store.PadStore;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.store.UpdateCache;
import co.calbezo.main.store.UpdateStore;
import co.calbezo.main.transport.APICallBack;
import co.calbezo.main.transport.QueuedMessage;
import co.calbezo.main.ui.ChatheadAvatarHexView;
import co.calbezo.main.ui.CalbezoUserView;
import co.calbezo.main.ui.framework.FloatingActionsMenu;
import co.calbezo.main.ui.framework.IconPageIndicator;

import dagger.Module;
import dagger.Provides;

import io.intercom.android.sdk.conversation.ConversationFragment;

import javax.inject.Singleton;

@Module(injects = {
        HomeContactsFragment.class,
        QueuedMessage.class,
        ChooseSuggestionAdapter.class,
        MembersListViewAdapter.class,
        AssignState.class,
        AssignToActivity.class,
        InviteController.class,
        ChatheadAvatarHexView.class,
        ChoosePeopleContactsFragment.class,
        NoteStore.class,
        NotesCardAdapter.class,
        GcmUpdate.class,
        Message.class,
        SearchActivity.class,
        PersonAdapter.class,
        NewNoteFragment.class,
        IntroPage0.class,
        SearchNoteActivity.class,
        SearchNoteFragment.class,
        PadLookupFragment.class,
        InviteFragment.class,
        PadsLookupRecyclerAdapter.class,
        LoadCommand.class,
        ChoosePadActivity.class,
        StaggeredListAdapter.class,
        SuggestionMentionView.class,
        IntroPage4Start.class,
        GcmIntentService.class,
        EditProfileActivity.class,
        ProfileActivity.class,
        APICallBack.class,
        ContactLookupFragment.class,
        CreatePeopleListFragment.class,
        ChoosePeopleActivity.class,
        ChoosePeopleActivity.class,
        ContactsAdapter.class,
        AllContactsTabFragment.class,
        PersonStore.class,
        NotesListAdapterOld.class,
        GetGalleryActivity.class,
        ChatActivity.class,
        AssignmentsFragment.class,
        NoteCache.class,
        ConversationsListingFragment.class,
        ConversationFragment.class,
        PersonStore.class,
        SuggestionChooseView.class,
        ViewMembersActivity.class,
        ViewMembersActivity.class,
        MembersStaggeredListAdapter.class,
        PadStore.class,
        UpdateStore.class,
        UpdateRecyclerAdapter.class,
        FloatingActionsMenu.class,
        PadNotesListingFragment.class,
        SearchFragment.class,
        AddPersonActivity.class,
        ViewPhotoActivity.class,
        ChooseDualActivity.class,
        ViewMembersFragment.class,
        ViewNoteFragment.class,
        NotesListAdapterOld.class,
        NoteActivity.class,
        SearchStaggeredListAdapter.class,
        ChoosePeoplePersonAdapter.class,
        ConversationListAdapter.class,
        LoginPagerFragment.class,
        IntroPage1.class,
        IntroPage2.class,
        IntroPage3.class,
        IntroPagerFragment.class,
        ChoosePeopleTabParentFragment.class,
        ChoosePeopleTabsPagerAdapter.class,
        LoginEnterTokenFragment.class,
        LoginDoneFragment.class,
        LoginEnterNumberFragment.class,
        LoginEnterEmailFragment.class,
        LoginEnterNameFragment.class,
        ContactCreateListAdapter.class,
        NewNoteActivity.class,
        IconPageIndicator.class,
        CalbezoUserView.class,
        NoteListingFragment.class,
        GcmIntentService.class,
        LoginImportFragment.class,
        App.class,
        MainActivity.class,
        LaunchActivity.class,
        NotesListRecyclerAdapter.class,
        UpdateCache.class,
        ProfileFragment.class,
        SmsReceiver.class,
        ChatFragment.class,
        ChatAdapter.class,
        InviteActivity.class,
        TakePhotoActivity.class,
        PadHomeFragment.class,
        SettingsActivity.class,
        BundledUpdate.class,
        ProfileEditFragment.class,
        Pad.class,
        LeftMenuGroupListAdapter.class,
        PendingChooseWorkplace.class,
        PadHomeActivity.class,
        NewPadActivity.class,
        NewPadFragment.class,
        ChatHeadService.class}, library = true)
public class AndroidServiceModule {

    // The Context every provide method draws on; it is held for the module's whole life, which
    // lasts as long as the graph holding the module.
    private final Context context;
    // Bus resolves to the class in this package, since it is not imported. It is created eagerly,
    // so exactly one instance exists per module.
    private final Bus bus = new Bus();
    // Created together with the module, before any injection, so the object provideAnalytics hands
    // out is fixed for the module's life.
    private final AnalyticsManager am = new AnalyticsManager();

    // Whatever Context is passed here is both the source of the system services and the value
    // bound under @ForApplication Context.
    public AndroidServiceModule(Context context) {
        this.context = context;
    }

    // Looks up Resources through the stored Context; because of @Singleton, the lookup happens
    // once per graph.
    @Provides @Singleton public Resources provideResources() {
        return context.getResources();
    }

    // Returns the field rather than building a new object, so callers share one instance even if
    // the graph's caching were bypassed.
    @Provides @Singleton public AnalyticsManager provideAnalytics() {
        return am;
    }

    // Returns the eagerly created field, so the graph's singleton and the module's own instance
    // are the same object.
    @Provides @Singleton public Bus provideBus() {
        return bus;
    }

    // getSystemService returns Object, hence the cast; the LOCATION_SERVICE constant selects which
    // system service is returned.
    @Provides @Singleton public LocationManager provideLocationManager() {
        return (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
    }

    // Same lookup as for location, with LAYOUT_INFLATER_SERVICE selecting the inflater; the result
    // is cast from Object.
    @Provides @Singleton public LayoutInflater provideLayoutInflater() {
        return (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // The @ForApplication qualifier keys this binding apart from a plain Context, so only
    // injection sites carrying the same qualifier receive it.
    @Provides @Singleton @ForApplication public Context provideContext() {
        return context;
    }
}
