/*
 * Hilt singleton bindings for the whole app. Each binding builds exactly one MapSettingsManager,
 * backed by StorageProvider, and one VehicleMapItemFactory. Both receive the application context,
 * so neither holds an activity.
 */
package com.melratec.braviria.map

import android.content.Context
import com.melratec.braviria.map.markers.VehicleMapItemFactory
import com.melratec.braviria.storage.StorageProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class MapModule {

    @Provides
    @Singleton
    fun provideMapSettingsManager(
        storageProvider: StorageProvider,
        @ApplicationContext appContext: Context
    ): MapSettingsManager = MapSettingsManager(appContext, storageProvider)

    @Provides
    @Singleton
    fun provideVehicleMapItemFactory(@ApplicationContext appContext: Context): VehicleMapItemFactory =
        VehicleMapItemFactory(appContext)
}
