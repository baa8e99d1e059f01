/*
 * Sets the single UserProvider field of a TableMenuView from a stored Provider. create or the
 * constructor builds the injector, and injectMembers fetches a fresh value from the Provider on
 * each call.
 */
package com.fenlevan.braviria.ui.menu.table;

import com.melratec.braviria.settings.UserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TableMenuView_MembersInjector implements MembersInjector<TableMenuView> {
    private final Provider<UserProvider> userProvider;

    public TableMenuView_MembersInjector(Provider<UserProvider> userProvider) {
        this.userProvider = userProvider;
    }

    public static MembersInjector<TableMenuView> create(
            Provider<UserProvider> userProvider) {
        return new TableMenuView_MembersInjector(userProvider);
    }

    @Override
    public void injectMembers(TableMenuView instance) {
        injectUserProvider(instance, userProvider.get());
    }

    /**
     * Public and static, so a caller can assign userProvider directly; null is stored as given.
     */
    public static void injectUserProvider(TableMenuView instance, UserProvider userProvider) {
        instance.userProvider = userProvider;
    }
}
