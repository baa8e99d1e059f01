/*
 * Yields the Settings object for Dagger by giving a StorageProvider to SettingsModule's
 * provideSettings. get() reads the storage provider again each time and delegates to the static
 * provideSettings, which throws instead of returning null. Nothing is memoized, so repeated calls
 * reach the module repeatedly.
 */
package com.melratec.braviria.settings;

import com.melratec.braviria.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsFactory implements Factory<Settings> {
  private final SettingsModule module;

  private final Provider<StorageProvider> storageProvider;

  public SettingsModule_ProvideSettingsFactory(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public Settings get() {
    return provideSettings(module, storageProvider.get());
  }

  public static SettingsModule_ProvideSettingsFactory create(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    return new SettingsModule_ProvideSettingsFactory(module, storageProvider);
  }

  public static Settings provideSettings(SettingsModule instance, StorageProvider storageProvider) {
    // A null from the module fails here, at the binding, not later in the code that uses Settings.
    return Preconditions.checkNotNullFromProvides(instance.provideSettings(storageProvider));
  }
}
