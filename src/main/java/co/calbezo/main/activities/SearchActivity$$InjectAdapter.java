/*
 * Supplies SearchActivity's person store, web service and analytics manager for Dagger 1, then
 * hands the instance to the SubActivity members binding for inherited fields. attach resolves the
 * bindings by key and must run before get or injectMembers, because the binding fields are null
 * until then. getDependencies reports all four as members dependencies, since none of them feeds a
 * constructor.
 */
package co.calbezo.main.activities;

import co.calbezo.main.controller.AnalyticsManager;
import co.calbezo.main.store.PersonStore;
import co.calbezo.main.transport.WebService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for co.calbezo.main.activities.SearchActivity
 */
public final class SearchActivity$$InjectAdapter extends Binding<SearchActivity> implements Provider<SearchActivity>, MembersInjector<SearchActivity> {
    private Binding<PersonStore> personStore;
    private Binding<WebService> webService;
    private Binding<AnalyticsManager> analyticsManager;

    private Binding<SubActivity> supertype;

    public SearchActivity$$InjectAdapter() {
        // false marks the binding as unscoped, so every get call builds a fresh activity through
        // the no-argument constructor.
        super("co.calbezo.main.activities.SearchActivity", "members/co.calbezo.main.activities.SearchActivity", false, SearchActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        personStore = (Binding<PersonStore>) linker.requestBinding("co.calbezo.main.store.PersonStore", SearchActivity.class, getClass().getClassLoader());
        webService = (Binding<WebService>) linker.requestBinding("co.calbezo.main.transport.WebService", SearchActivity.class, getClass().getClassLoader());
        analyticsManager = (Binding<AnalyticsManager>) linker.requestBinding("co.calbezo.main.controller.AnalyticsManager", SearchActivity.class, getClass().getClassLoader());

        // The first false lets the SubActivity members binding exist even though that class has no
        // injected fields.
        supertype = (Binding<SubActivity>) linker.requestBinding("members/co.calbezo.main.activities.SubActivity", SearchActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(personStore);
        injectMembersBindings.add(webService);
        injectMembersBindings.add(analyticsManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SearchActivity get() {
        SearchActivity result = new SearchActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SearchActivity object) {
        object.personStore = personStore.get();
        object.webService = webService.get();
        object.analyticsManager = analyticsManager.get();

        // Superclass injection runs after the subclass fields are set.
        supertype.injectMembers(object);
    }

}
