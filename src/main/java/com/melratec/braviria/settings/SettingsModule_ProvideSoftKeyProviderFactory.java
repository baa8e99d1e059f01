/*
 * Provides a SoftKeyProvider to Dagger by passing a StorageProvider to SettingsModule's
 * provideSoftKeyProvider. On each get() the storage dependency is fetched and the static
 * provideSoftKeyProvider is called, and that helper throws if the module hands back null. The
 * factory keeps no state apart from the module and provider given to create() or the constructor.
 */
package com.melratec.braviria.settings;

import com.melratec.braviria.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSoftKeyProviderFactory implements Factory<SoftKeyProvider> {
  private final SettingsModule module;

  private final Provider<StorageProvider> storageProvider;

  public SettingsModule_ProvideSoftKeyProviderFactory(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public SoftKeyProvider get() {
    return provideSoftKeyProvider(module, storageProvider.get());
  }

  public static SettingsModule_ProvideSoftKeyProviderFactory create(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    return new SettingsModule_ProvideSoftKeyProviderFactory(module, storageProvider);
  }

  public static SoftKeyProvider provideSoftKeyProvider(SettingsModule instance,
      StorageProvider storageProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideSoftKeyProvider(storageProvider));
  }
}
