/*
 * Supplies AnalyticsManager instances to Dagger by calling the no-argument constructor. No fields
 * are injected.
 */
package co.calbezo.main.controller;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class AnalyticsManager$$InjectAdapter extends Binding<AnalyticsManager>
        implements Provider<AnalyticsManager> {
    public AnalyticsManager$$InjectAdapter() {
        // The true argument marks the binding as a singleton.
        super("co.calbezo.main.controller.AnalyticsManager",
                "members/co.calbezo.main.controller.AnalyticsManager", true, AnalyticsManager.class);
    }

    @Override
    public AnalyticsManager get() {
        AnalyticsManager result__ = new AnalyticsManager();
        return result__;
    }


}
