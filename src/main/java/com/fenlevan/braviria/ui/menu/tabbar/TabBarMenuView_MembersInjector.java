/*
 * Sets the single Analytics field of a TabBarMenuView from a stored Provider. create or the
 * constructor builds the injector, and injectMembers fetches a fresh value from the Provider on
 * each call.
 */
package com.fenlevan.braviria.ui.menu.tabbar;

import com.melratec.braviria.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabBarMenuView_MembersInjector implements MembersInjector<TabBarMenuView> {
    private final Provider<Analytics> analyticsProvider;

    public TabBarMenuView_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<TabBarMenuView> create(
            Provider<Analytics> analyticsProvider) {
        return new TabBarMenuView_MembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(TabBarMenuView instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Public and static, so a caller can assign analytics directly; null is stored as given.
     */
    public static void injectAnalytics(TabBarMenuView instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
