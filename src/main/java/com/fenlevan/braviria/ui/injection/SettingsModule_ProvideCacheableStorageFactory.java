/*
 * Supplies CacheableStorage from SettingsModule, built over a StorageProvider that is fetched from
 * its provider only when get() runs. The static create method wraps a module and provider into
 * this factory, while provideCacheableStorage lets callers pass a StorageProvider directly.
 */
package com.fenlevan.braviria.ui.injection;

import com.fenlevan.braviria.data.common.local.CacheableStorage;
import com.melratec.braviria.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideCacheableStorageFactory implements Factory<CacheableStorage> {
  private final SettingsModule module;

  private final Provider<StorageProvider> storageProvider;

  public SettingsModule_ProvideCacheableStorageFactory(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public CacheableStorage get() {
    // A new module call is made on every get(); this class holds no cached storage.
    return provideCacheableStorage(module, storageProvider.get());
  }

  public static SettingsModule_ProvideCacheableStorageFactory create(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    return new SettingsModule_ProvideCacheableStorageFactory(module, storageProvider);
  }

  public static CacheableStorage provideCacheableStorage(SettingsModule instance,
      StorageProvider storageProvider) {
    // Throws if the module returns null, so injected CacheableStorage is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheableStorage(storageProvider));
  }
}
