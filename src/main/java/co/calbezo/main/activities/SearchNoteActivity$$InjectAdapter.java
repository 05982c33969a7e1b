/*
 * Builds and fills SearchNoteActivity instances for Dagger. attach looks up bindings for
 * AnalyticsManager, PadStore and the SubActivity members binding, and getDependencies reports all
 * three as member-injection dependencies. get constructs the activity with its no-argument
 * constructor and then calls injectMembers, which sets the two fields and hands the object to the
 * SubActivity binding for its inherited fields. attach must run before get or injectMembers,
 * because the three binding fields stay null until then.
 */
package co.calbezo.main.activities;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.store.PadStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SearchNoteActivity$$InjectAdapter extends Binding<SearchNoteActivity> implements Provider<SearchNoteActivity>, MembersInjector<SearchNoteActivity> {
    private Binding<AnalyticsManager> analyticsManager;
    private Binding<PadStore> padStore;
    private Binding<SubActivity> supertype;

    public SearchNoteActivity$$InjectAdapter() {
        // The binding is registered under both the plain key and the "members/" key, and the false
        // flag marks it as not a singleton, so each get call makes a new activity.
        super("co.calbezo.main.activities.SearchNoteActivity", "members/co.calbezo.main.activities.SearchNoteActivity", false, SearchNoteActivity.class);
    }

    @Override public void attach(Linker linker) {
        analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", SearchNoteActivity.class, getClass().getClassLoader());
        padStore = (Binding<PadStore>) linker.requestBinding("co.calbezo.main.store.PadStore", SearchNoteActivity.class, getClass().getClassLoader());
        // Only the members binding of SubActivity is requested, so inherited fields can be filled
        // on an existing object without constructing a SubActivity.
        supertype = (Binding<SubActivity>) linker.requestBinding("members/co.calbezo.main.activities.SubActivity", SearchNoteActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(analyticsManager);
        injectMembersBindings.add(padStore);
        injectMembersBindings.add(supertype);
    }

    @Override public SearchNoteActivity get() {
        SearchNoteActivity result = new SearchNoteActivity();
        injectMembers(result);
        return result;
    }

    @Override public void injectMembers(SearchNoteActivity object) {
        object.analyticsManager = analyticsManager.get();
        object.padStore = padStore.get();
        // Superclass fields are filled after this class's own two fields.
        supertype.injectMembers(object);
    }
}
