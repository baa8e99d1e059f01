/*
 * Hilt module binding DarkModeProvider and ThemeConfigProvider as app-wide singletons, both built
 * as ThemeSettings over the injected StorageProvider.
 */
package com.braviria.theme

import com.melratec.braviria.storage.StorageProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ThemeModule {

    @Singleton
    @Provides
    fun provideDarkModeProvider(storageProvider: StorageProvider): DarkModeProvider {
        return ThemeSettings(storageProvider)
    }

    @Singleton
    @Provides
    fun provideThemeConfigProvider(storageProvider: StorageProvider): ThemeConfigProvider {
        // This constructs a second ThemeSettings, so the two bindings are distinct objects and do
        // not share the in-memory themeConfig.
        return ThemeSettings(storageProvider)
    }
}
