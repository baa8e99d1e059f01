/*
 * Hilt module in the singleton component that builds GeocodingRepository from the API interface,
 * app config and user provider, so every injection point in the app shares one instance.
 */
package com.melratec.braviria.feature.vehicles

import com.fenlevan.braviria.data.common.APIInterface
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.feature.vehicles.network.GeocodingRepository
import com.melratec.braviria.settings.UserProvider
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class VehicleModule {

    /**
     * Hilt supplies all three arguments from other bindings and calls this at most once per
     * singleton component.
     */
    @Provides
    @Singleton
    fun provideGeocodeRepository(
        apiInterface: APIInterface, appConfig: AppConfig, userProvider: UserProvider
    ) : GeocodingRepository = GeocodingRepository(apiInterface, appConfig, userProvider)
}
