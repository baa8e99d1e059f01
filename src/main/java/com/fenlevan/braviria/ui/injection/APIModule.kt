/*
 * Hilt module that builds the API client and the repositories around it once per application,
 * installed in SingletonComponent with every provider marked @Singleton. provideAPIManager picks
 * the APIInterface implementation from AppConfig.MOCK_API. Every repository here except
 * VehiclePollRepository takes that APIInterface directly, so the switch to the mock reaches all of
 * them. Providers that need the App cast the application Context to App, which throws unless the
 * application class is App.
 */
package com.fenlevan.braviria.ui.injection

import android.content.Context
import com.fenlevan.braviria.data.common.APIAsyncManager
import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.data.common.local.CacheableStorage
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.domain.AlertEventRepository
import com.fenlevan.braviria.ui.domain.AlertRepository
import com.fenlevan.braviria.ui.domain.AuthRepository
import com.fenlevan.braviria.ui.domain.ConfigRepository
import com.fenlevan.braviria.ui.domain.DriverBehaviourRespository
import com.fenlevan.braviria.ui.domain.DriverRepository
import com.fenlevan.braviria.ui.domain.JourneyRepository
import com.fenlevan.braviria.ui.domain.SoftKeyRepository
import com.fenlevan.braviria.ui.domain.UserRepository
import com.fenlevan.braviria.ui.domain.VehicleGroupRepository
import com.fenlevan.braviria.ui.domain.VehiclePollRepository
import com.fenlevan.braviria.ui.domain.mock.APIManagerMock
import com.fenlevan.braviria.ui.domain.token.TokenLifecycleHandler
import com.fenlevan.braviria.ui.settings.softkeystm100.iBeaconSimulator
import com.fenlevan.braviria.ui.storage.APIManagerDataProviderImpl
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.melratec.braviria.analytics.Analytics
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.data.vehicle.VehicleRepository
import com.melratec.braviria.settings.AlertEventProvider
import com.melratec.braviria.settings.DriverProvider
import com.melratec.braviria.settings.Settings
import com.melratec.braviria.settings.SoftKeyProvider
import com.melratec.braviria.settings.UserProvider
import com.melratec.braviria.storage.StorageProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class APIModule {
  @Provides
  @Singleton
  fun provideAPIManager(dataProvider: APIManagerDataProvider, appConfig: AppConfig): APIInterface {
    // When MOCK_API is true, this returns APIManagerMock, which takes neither the data provider
    // nor DEBUG; otherwise APIAsyncManager gets both.
    return if (appConfig.MOCK_API) {
      APIManagerMock()
    } else {
      APIAsyncManager(dataProvider, appConfig.DEBUG)
    }
  }

  /**
   * This single instance receives the App itself and is shared by APIAsyncManager and
   * AuthRepository.
   */
  @Provides
  @Singleton
  fun provideAPIManagerDataProvider(
    storageProvider: StorageProvider,
    appConfig: AppConfig,
    @ApplicationContext appContext: Context
  ): APIManagerDataProvider = APIManagerDataProviderImpl(storageProvider, appConfig, appContext as App)

  /**
   * Hilt matches parameters by type, so their order is free, but the constructor takes
   * vehicleRepository first; keep that order when editing. Unlike the other repositories, it takes
   * no APIInterface directly.
   */
  @Provides
  @Singleton
  fun provideVehiclePollRepository(
    tokenLifecycleHandler: TokenLifecycleHandler,
    vehicleRepository: VehicleRepository
  ): VehiclePollRepository = VehiclePollRepository(vehicleRepository, tokenLifecycleHandler)

  @Provides
  @Singleton
  fun provideVehicleGroupRepository(
    apiInterface: APIInterface,
    vehicleProvider: VehicleProvider
  ): VehicleGroupRepository = VehicleGroupRepository(apiInterface, vehicleProvider)

  @Provides
  @Singleton
  fun provideUserRepository(
    apiInterface: APIInterface,
    userProvider: UserProvider
  ): UserRepository = UserRepository(apiInterface, userProvider)

  /**
   * The constructor order is apiInterface, softKeyProvider, analytics, which differs from the
   * parameter list.
   */
  @Provides
  @Singleton
  fun provideSoftKeyRepository(
    apiInterface: APIInterface,
    analytics: Analytics,
    softKeyProvider: SoftKeyProvider
  ): SoftKeyRepository = SoftKeyRepository(apiInterface, softKeyProvider, analytics)

  @Provides
  @Singleton
  fun provideDriverBehaviourRepository(
    apiInterface: APIInterface
  ): DriverBehaviourRespository = DriverBehaviourRespository(apiInterface)

  @Provides
  @Singleton
  fun provideConfigRepository(
    apiInterface: APIInterface,
    cacheableStorage: CacheableStorage,
    appConfig: AppConfig
  ): ConfigRepository = ConfigRepository(apiInterface, cacheableStorage, appConfig)

  @Provides
  @Singleton
  fun provideAlertRepository(
    apiInterface: APIInterface,
    tokenLifecycleHandler: TokenLifecycleHandler
  ): AlertRepository = AlertRepository(apiInterface, tokenLifecycleHandler)

  /**
   * tokenLifecycleHandler is declared first but passed second to the constructor.
   */
  @Provides
  @Singleton
  fun provideJourneyRepository(
    tokenLifecycleHandler: TokenLifecycleHandler,
    apiInterface: APIInterface
  ): JourneyRepository = JourneyRepository(apiInterface, tokenLifecycleHandler)

  @Provides
  @Singleton
  fun provideAlertEventRepository(
    apiInterface: APIInterface,
    alertEventProvider: AlertEventProvider,
    @ApplicationContext appContext: Context,
  ): AlertEventRepository = AlertEventRepository(apiInterface, alertEventProvider, appContext as App)

  /**
   * Only the package name is taken from the App, and it is passed seventh, between analytics and
   * appConfig.
   */
  @Provides
  @Singleton
  fun provideAuthRepository(
    apiInterface: APIInterface,
    settings: Settings,
    apiManagerDataProvider: APIManagerDataProvider,
    userProvider: UserProvider,
    credentials: CredentialsManager,
    analytics: Analytics,
    appConfig: AppConfig,
    @ApplicationContext appContext: Context
  ): AuthRepository = AuthRepository(
    apiInterface,
    settings,
    apiManagerDataProvider,
    userProvider,
    credentials,
    analytics,
    (appContext as App).packageName,
    appConfig
  )

  /**
   * The App is passed third, before appConfig and vehicleProvider, unlike the parameter order.
   */
  @Provides
  @Singleton
  fun provideDriverRepository(
    apiInterface: APIInterface,
    driverProvider: DriverProvider,
    appConfig: AppConfig,
    vehicleProvider: VehicleProvider,
    @ApplicationContext appContext: Context
  ): DriverRepository = DriverRepository(apiInterface, driverProvider, appContext as App, appConfig, vehicleProvider)

  @Provides
  @Singleton
  fun provideIBeaconSimulator(
  ): iBeaconSimulator = iBeaconSimulator()
}
