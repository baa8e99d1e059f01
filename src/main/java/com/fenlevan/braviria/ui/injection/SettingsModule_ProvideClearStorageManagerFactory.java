/*
 * Builds a ClearStorageManager through SettingsModule from six collaborators: settings, the user
 * and vehicle providers, API manager data, the credentials manager and login settings. Each one is
 * held as a Provider, so none is created until get() runs. Then all six are resolved in the order
 * they appear in the constructor and passed to the static provideClearStorageManager, which calls
 * the module. Callers with ready instances can call that static method directly, while create and
 * the constructor wire up the provider-based path.
 */
package com.fenlevan.braviria.ui.injection;

import com.fenlevan.braviria.data.common.APIManagerDataProvider;
import com.fenlevan.braviria.ui.storage.ClearStorageManager;
import com.fenlevan.braviria.ui.storage.CredentialsManager;
import com.melratec.braviria.data.vehicle.VehicleProvider;
import com.melratec.braviria.settings.LoginSettingsProvider;
import com.melratec.braviria.settings.Settings;
import com.melratec.braviria.settings.UserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideClearStorageManagerFactory implements Factory<ClearStorageManager> {
  private final SettingsModule module;

  private final Provider<Settings> settingsProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<VehicleProvider> vehicleProvider;

  private final Provider<APIManagerDataProvider> apiManagerDataProvider;

  /**
   * Yields the same type SettingsModule_ProvideCredentialsManagerFactory returns; whether both
   * share one instance depends on the provider passed in here.
   */
  private final Provider<CredentialsManager> credentialsManagerProvider;

  private final Provider<LoginSettingsProvider> loginSettingsProvider;

  /**
   * Providers are stored as given with no check; a null provider would only fail later, when get()
   * calls it.
   */
  public SettingsModule_ProvideClearStorageManagerFactory(SettingsModule module,
      Provider<Settings> settingsProvider, Provider<UserProvider> userProvider,
      Provider<VehicleProvider> vehicleProvider,
      Provider<APIManagerDataProvider> apiManagerDataProvider,
      Provider<CredentialsManager> credentialsManagerProvider,
      Provider<LoginSettingsProvider> loginSettingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
    this.vehicleProvider = vehicleProvider;
    this.apiManagerDataProvider = apiManagerDataProvider;
    this.credentialsManagerProvider = credentialsManagerProvider;
    this.loginSettingsProvider = loginSettingsProvider;
  }

  @Override
  public ClearStorageManager get() {
    // The six providers are resolved left to right on every call, so any provider that builds its
    // value lazily does so here, before the module method runs. An exception from one means the
    // ones after it are never asked.
    return provideClearStorageManager(module, settingsProvider.get(), userProvider.get(), vehicleProvider.get(), apiManagerDataProvider.get(), credentialsManagerProvider.get(), loginSettingsProvider.get());
  }

  public static SettingsModule_ProvideClearStorageManagerFactory create(SettingsModule module,
      Provider<Settings> settingsProvider, Provider<UserProvider> userProvider,
      Provider<VehicleProvider> vehicleProvider,
      Provider<APIManagerDataProvider> apiManagerDataProvider,
      Provider<CredentialsManager> credentialsManagerProvider,
      Provider<LoginSettingsProvider> loginSettingsProvider) {
    return new SettingsModule_ProvideClearStorageManagerFactory(module, settingsProvider, userProvider, vehicleProvider, apiManagerDataProvider, credentialsManagerProvider, loginSettingsProvider);
  }

  public static ClearStorageManager provideClearStorageManager(SettingsModule instance,
      Settings settings, UserProvider userProvider, VehicleProvider vehicleProvider,
      APIManagerDataProvider apiManagerDataProvider, CredentialsManager credentialsManager,
      LoginSettingsProvider loginSettingsProvider) {
    // Throws if the module returns null, so a ClearStorageManager from this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideClearStorageManager(settings, userProvider, vehicleProvider, apiManagerDataProvider, credentialsManager, loginSettingsProvider));
  }
}
