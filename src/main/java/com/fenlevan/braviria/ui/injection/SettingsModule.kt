/*
 * Tells Hilt how to build the storage, session, token, polling and user-loading objects held by
 * the app-wide singleton component. Each provider takes its dependencies as parameters. Hilt
 * supplies them by type, from this module or others, and the provider wraps them in a concrete
 * object. Every binding is @Singleton, so ClearStorageManager, TokenLifecycleHandler and
 * UserLoader all share one CredentialsManager. ClearStorageManager and the installer session
 * manager also share one Settings. No call order is needed, because Hilt builds each object the
 * first time something asks for it.
 */
package com.fenlevan.braviria.ui.injection

import android.content.Context
import com.fenlevan.braviria.data.common.APIManagerDataProvider
import com.fenlevan.braviria.data.common.local.CacheableStorage
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.domain.AlertEventRepository
import com.fenlevan.braviria.ui.domain.AuthRepository
import com.fenlevan.braviria.ui.domain.UserRepository
import com.fenlevan.braviria.ui.domain.VehiclePollRepository
import com.fenlevan.braviria.ui.domain.polling.PollManager
import com.fenlevan.braviria.ui.domain.token.TokenLifecycleHandler
import com.fenlevan.braviria.ui.menu.UserLoader
import com.fenlevan.braviria.ui.storage.CacheableStorageImpl
import com.fenlevan.braviria.ui.storage.ClearStorageManager
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.fenlevan.braviria.ui.storage.InstallerAppSessionManagerImpl
import com.melratec.installer.InstallerAppSessionManager
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.data.vehicle.VehicleProvider
import com.melratec.braviria.settings.LoginSettingsProvider
import com.melratec.braviria.settings.Settings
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
class SettingsModule {

    /**
     * Binds the CacheableStorage interface to CacheableStorageImpl, so anyone asking for the
     * interface gets the one shared implementation over StorageProvider.
     */
    @Singleton
    @Provides
    fun provideCacheableStorage(storageProvider: StorageProvider): CacheableStorage {
        return CacheableStorageImpl(storageProvider)

    }
    @Singleton
    @Provides
    fun provideClearStorageManager(
        settings: Settings,
        userProvider: UserProvider,
        vehicleProvider: VehicleProvider,
        apiManagerDataProvider: APIManagerDataProvider,
        credentialsManager: CredentialsManager,
        loginSettingsProvider: LoginSettingsProvider
    ): ClearStorageManager {
        // Hilt matches provider parameters by type, so their order above need not match this call.
        // The arguments here must still follow the ClearStorageManager constructor's order.
        return ClearStorageManager(settings, apiManagerDataProvider, vehicleProvider, userProvider, credentialsManager, loginSettingsProvider )
    }

    @Singleton
    @Provides
    fun provideCredentialsManager(storageProvider: StorageProvider): CredentialsManager {
        return CredentialsManager(storageProvider)
    }

    /**
     * The application context is cast to App, so this binding works only when the app's
     * Application class is App. Any other Application class fails with a ClassCastException when
     * the handler is first built.
     */
    @Singleton
    @Provides
    fun provideTokenLifecycleManager(
        authRepository: AuthRepository,
        credentialsManager: CredentialsManager,
        @ApplicationContext appContext: Context
    ): TokenLifecycleHandler {
        return TokenLifecycleHandler(authRepository, credentialsManager, appContext as App)
    }

    @Singleton
    @Provides
    fun providePollManager(
        vehicleRepository: VehiclePollRepository,
        alertEventRepository: AlertEventRepository,
        appConfig: AppConfig
    ): PollManager {
        return PollManager(vehicleRepository, alertEventRepository, appConfig)
    }

    @Singleton
    @Provides
    fun provideUserLoader(
        credentials: CredentialsManager,
        apiManagerDataProvider: APIManagerDataProvider,
        userRepository: UserRepository,
        authRepository: AuthRepository,
        userProvider: UserProvider
    ): UserLoader {
        return UserLoader(credentials, apiManagerDataProvider, userRepository, authRepository, userProvider)
    }

    /**
     * Exposes the installer session interface, backed by InstallerAppSessionManagerImpl over the
     * shared Settings.
     */
    @Singleton
    @Provides
    fun provideInstallerAppSessionManager(settings: Settings): InstallerAppSessionManager {
        return InstallerAppSessionManagerImpl(settings)
    }
}
