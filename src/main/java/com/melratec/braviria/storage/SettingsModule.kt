/*
 * Hilt module that supplies the app-wide StorageProvider, an AndroidCipherStorageProvider built on
 * the application context under the settings name given here.
 */
package com.melratec.braviria.storage

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SettingsModule {


    @Provides
    @Singleton
    fun provideStorageProvider(@ApplicationContext appContext: Context): StorageProvider {
        val storage = AndroidCipherStorageProvider(
            appContext,
            "BraviRiaSettings")
        return storage
    }
}
