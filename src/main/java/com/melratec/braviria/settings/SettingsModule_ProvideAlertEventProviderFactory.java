/*
 * Creates an AlertEventProvider for Dagger from a StorageProvider by calling SettingsModule's
 * provideAlertEventProvider. get() pulls the storage from its provider each time and routes
 * through the static provideAlertEventProvider, which rejects a null result. create() and the
 * constructor are the only ways in, and the factory holds no state beyond the module and provider.
 */
package com.melratec.braviria.settings;

import com.melratec.braviria.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideAlertEventProviderFactory implements Factory<AlertEventProvider> {
  private final SettingsModule module;

  private final Provider<StorageProvider> storageProvider;

  public SettingsModule_ProvideAlertEventProviderFactory(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public AlertEventProvider get() {
    // No caching: two get() calls make two module calls.
    return provideAlertEventProvider(module, storageProvider.get());
  }

  public static SettingsModule_ProvideAlertEventProviderFactory create(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    return new SettingsModule_ProvideAlertEventProviderFactory(module, storageProvider);
  }

  public static AlertEventProvider provideAlertEventProvider(SettingsModule instance,
      StorageProvider storageProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlertEventProvider(storageProvider));
  }
}
