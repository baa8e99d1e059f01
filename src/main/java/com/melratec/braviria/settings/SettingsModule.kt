/*
 * Registers Hilt bindings in the singleton component, so each settings type is built once over the
 * injected StorageProvider and shared app-wide. Settings is bound as its concrete class; the rest
 * are bound to their interfaces through implementation classes.
 */
package com.melratec.braviria.settings

import com.melratec.braviria.storage.StorageProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SettingsModule {

    @Singleton
    @Provides
    fun provideSettings(storage: StorageProvider) = Settings(storage)

    @Singleton
    @Provides
    fun provideUserProvider(storage: StorageProvider): UserProvider = UserProviderImpl(storage)

    @Singleton
    @Provides
    fun provideReviewScoreProvider(storage: StorageProvider): ReviewScoreProvider =
        ReviewScoreProviderImpl(storage)

    @Singleton
    @Provides
    fun provideSoftKeyProvider(storage: StorageProvider): SoftKeyProvider =
        SoftKeyProviderImpl(storage)

    /**
     * Receives the singleton UserProvider from provideUserProvider, so the PIN key follows
     * whichever user that shared instance currently holds.
     */
    @Singleton
    @Provides
    fun provideLoginSettingsProvider(storage: StorageProvider, userProvider: UserProvider): LoginSettingsProvider =
        LoginSettingsProviderImpl(storage, userProvider)

    @Singleton
    @Provides
    fun provideStripeProvider(storage: StorageProvider): StripeProvider =
        StripeProviderImpl(storage)

    @Singleton
    @Provides
    fun provideAlertEventProvider(storage: StorageProvider): AlertEventProvider =
        AlertEventProviderImpl(storage)

    @Singleton
    @Provides
    fun provideDriverProvider(storage: StorageProvider): DriverProvider =
        DriverProviderImpl(storage)
}
