package com.melratec.braviria.data.vehicle

import android.content.Context
import com.fenlevan.braviria.data.common.APIInterface
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.storage.StorageProvider
import com.melratec.utils.BroadcastSender
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class VehicleModule {

    /**
     * The application context is cast to BroadcastSender. The cast throws if the Application class
     * does not implement it.
     */
    @Provides
    @Singleton
    fun provideVehicleRepository(
        apiInterface: APIInterface,
        vehicleProvider: VehicleProvider,
        appConfig: AppConfig,
        @ApplicationContext context: Context
    ): VehicleRepository {
        return VehicleRepositoryImpl(
            apiInterface = apiInterface,
            vehicleProvider = vehicleProvider,
            appConfig = appConfig,
            broadcast = context as BroadcastSender,
        )
    }

    /**
     * One provider per component, so every repository shares the same stored vehicle and group
     * lists.
     */
    @Provides
    @Singleton
    fun provideVehicleProvider(
        storage: StorageProvider
    ): VehicleProvider {
        return VehicleProviderImpl(storage = storage)
    }
}
