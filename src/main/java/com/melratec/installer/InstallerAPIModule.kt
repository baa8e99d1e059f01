/*
 * Hilt module, installed in the singleton component, that tells the dependency graph how to build
 * the installer's repositories, app config classes, and its diagnosis, location and Bluetooth
 * services. Each provider is singleton-scoped, so one instance lives for the whole application and
 * is shared by every injection point. Repositories are built from the shared API interface; those
 * that depend on other providers, such as the X series repository, the config loader and the
 * diagnosis connector, receive the singletons built here. The API interface, API manager data
 * provider and storage provider are not provided in this module, so another module in the graph
 * must bind them.
 */
package com.melratec.installer

import android.content.Context
import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.melratec.bluetooth.BluetoothHelper
import com.melratec.bluetooth.BluetoothHelperImpl
import com.melratec.installer.diagnosis.DiagnosisConnector
import com.melratec.installer.diagnosis.DiagnosisConnectorImpl
import com.melratec.installer.diagnosis.InstallerDiagnosisRepository
import com.melratec.installer.diagnosis.InstallerDiagnosisRepositoryImpl
import com.melratec.installer.domain.InstallerCustomerRegisterRepository
import com.melratec.installer.domain.InstallerCustomerRepository
import com.melratec.installer.domain.InstallerDealerRegisterRepository
import com.melratec.installer.domain.InstallerRepository
import com.melratec.installer.domain.InstallerSSeriesRepository
import com.melratec.installer.domain.InstallerTagsRepository
import com.melratec.installer.domain.InstallerVehiclesRepository
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.installer.location.LocationManager
import com.melratec.installer.location.LocationManagerImpl
import com.melratec.braviria.storage.StorageProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class InstallerAPIModule {

    @Singleton
    @Provides
    fun provideSeriesSRepository(
        apiInterface: APIInterface
    ) = InstallerSSeriesRepository(apiInterface)

    /**
     * Takes the singleton InstallerRepository built by provideInstallerRepository below;
     * declaration order does not matter to Hilt.
     */
    @Singleton
    @Provides
    fun provideSeriesXRepository(
        apiInterface: APIInterface,
        repository: InstallerRepository
    ) = InstallerXSeriesRepository(apiInterface, repository)

    @Singleton
    @Provides
    fun provideInstallerRepository(
        apiInterface: APIInterface,
        apiManagerDataProvider: APIManagerDataProvider
    ) = InstallerRepository(apiInterface, apiManagerDataProvider)

    @Singleton
    @Provides
    fun provideInstallerVehiclesRepository(
        apiInterface: APIInterface
    ) = InstallerVehiclesRepository(apiInterface)

    @Singleton
    @Provides
    fun provideInstallerCustomerRepository(
        apiInterface: APIInterface
    ) = InstallerCustomerRepository(apiInterface)

    @Singleton
    @Provides
    fun provideInstallerCustomerRegisterRepository(
        apiInterface: APIInterface
    ) = InstallerCustomerRegisterRepository(apiInterface)

    @Singleton
    @Provides
    fun provideInstallerDealerRegisterRepository(
        apiInterface: APIInterface
    ) = InstallerDealerRegisterRepository(apiInterface)

    @Singleton
    @Provides
    fun provideInstallerAppConfig() = InstallerAppConfig()

    /**
     * The declared return type makes Hilt bind the interface, so consumers inject
     * InstallerAppConfigProvider and never see the implementation class.
     */
    @Singleton
    @Provides
    fun provideInstallerAppConfigProvider(
        storageProvider: StorageProvider
    ): InstallerAppConfigProvider =
        InstallerAppConfigProviderImpl(storageProvider)

    /**
     * Arguments reach the constructor with the dealer repository before the installer repository,
     * the reverse of this method's parameter order; keep that mapping when editing.
     */
    @Singleton
    @Provides
    fun provideInstallerAppConfigLoader(
        configProvider: InstallerAppConfigProvider,
        vehiclesRepository: InstallerVehiclesRepository,
        installerRepository: InstallerRepository,
        dealerRepository: InstallerDealerRegisterRepository
    ) = InstallerAppConfigLoader(
        configProvider,
        vehiclesRepository,
        dealerRepository,
        installerRepository
    )

    /**
     * Constructed with the application context rather than an activity context, since the
     * singleton outlives any screen.
     */
    @Singleton
    @Provides
    fun provideInstallerDiagnosisRepository(
        @ApplicationContext appContext: Context
    ): InstallerDiagnosisRepository = InstallerDiagnosisRepositoryImpl(appContext)

    @Singleton
    @Provides
    fun provideInstallerTagsRepository(
        apiInterface: APIInterface
    ) = InstallerTagsRepository(apiInterface)

    @Singleton
    @Provides
    fun provideInstallerLocationManager(
        @ApplicationContext appContext: Context
    ): LocationManager = LocationManagerImpl(appContext)

    @Singleton
    @Provides
    fun provideBluetoothHelper(@ApplicationContext appContext: Context): BluetoothHelper {
        return BluetoothHelperImpl(appContext)
    }

    /**
     * Receives the singleton BluetoothHelper, so the diagnosis connector and every other injector
     * share one Bluetooth helper.
     */
    @Singleton
    @Provides
    fun provideDiagnosisConnector(bluetoothHelper: BluetoothHelper): DiagnosisConnector {
        return DiagnosisConnectorImpl(bluetoothHelper)
    }
}
