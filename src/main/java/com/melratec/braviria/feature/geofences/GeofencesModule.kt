/*
 * Tells Hilt how to build the two geofence dependencies in the app-wide component: the repository
 * wraps the shared API interface, and the settings manager wraps storage. Both are singletons, so
 * every injection point, such as the activity, gets the same instance.
 */
package com.melratec.braviria.feature.geofences

import com.fenlevan.braviria.data.common.APIInterface
import com.melratec.braviria.feature.geofences.helpers.GeofencesSettingsManager
import com.melratec.braviria.feature.geofences.network.GeofenceRepository
import com.melratec.braviria.feature.geofences.network.GeofenceRepositoryImpl
import com.melratec.braviria.storage.StorageProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class GeofencesModule {

    @Provides
    @Singleton
    fun provideGeofenceRepository(
        apiInterface: APIInterface
    ): GeofenceRepository {
        return GeofenceRepositoryImpl(apiInterface)
    }

    @Provides
    @Singleton
    fun provideGeofencesSettingsManager(
        storageProvider: StorageProvider
    ): GeofencesSettingsManager {
        return GeofencesSettingsManager(storageProvider)
    }
}
