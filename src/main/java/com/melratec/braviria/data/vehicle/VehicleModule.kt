/*
 * Hilt module that wires the vehicle data layer as application-wide singletons: a storage-backed
 * VehicleProvider, and a VehicleRepository built on the API interface, that provider, app config
 * and a broadcast sender.
 */
package com.melratec.braviria.data.vehicle

import android.content.Context
import com.fenlevan.braviria.data.common.APIInterface
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.storage.StorageProvider
import com.melratec.utils.BroadcastSender
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class VehicleModule {

    @Provides
    @Singleton
    fun provideVehicleRepository(
        apiInterface: APIInterface,
        vehicleProvider: VehicleProvider,
        appConfig: AppConfig,
        @ApplicationContext context: Context
    ): VehicleRepository {
        // The application context is cast to BroadcastSender, so the Application class must
        // implement it or creation fails with a ClassCastException.
        return VehicleRepositoryImpl(
            apiManager = apiInterface,
            provider = vehicleProvider,
            appConfig = appConfig,
            broadcastSender = context as BroadcastSender,
        )
    }

    @Provides
    @Singleton
    fun provideVehicleProvider(
        storage: StorageProvider
    ): VehicleProvider {
        return VehicleProviderImpl(storage = storage)
    }
}
