/*
 * Produces a DriverProvider for Dagger by handing a StorageProvider to SettingsModule's
 * provideDriverProvider. Each get() fetches the storage dependency and calls the static helper, so
 * the module method runs once per request. The helper turns a null result into an exception, so
 * get() either returns a value or throws.
 */
package com.melratec.braviria.settings;

import com.melratec.braviria.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideDriverProviderFactory implements Factory<DriverProvider> {
  private final SettingsModule module;

  private final Provider<StorageProvider> storageProvider;

  public SettingsModule_ProvideDriverProviderFactory(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public DriverProvider get() {
    return provideDriverProvider(module, storageProvider.get());
  }

  public static SettingsModule_ProvideDriverProviderFactory create(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    return new SettingsModule_ProvideDriverProviderFactory(module, storageProvider);
  }

  public static DriverProvider provideDriverProvider(SettingsModule instance,
      StorageProvider storageProvider) {
    // The static form lets callers supply a StorageProvider they have already resolved.
    return Preconditions.checkNotNullFromProvides(instance.provideDriverProvider(storageProvider));
  }
}
