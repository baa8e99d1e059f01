/*
 * Makes a UserProvider for Dagger by calling SettingsModule's provideUserProvider with a
 * StorageProvider. get() resolves the storage provider on each call and delegates to the static
 * helper, which throws on a null result. The login settings factory takes a Provider of
 * UserProvider as one of its inputs, so this binding feeds that one too.
 */
package com.melratec.braviria.settings;

import com.melratec.braviria.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideUserProviderFactory implements Factory<UserProvider> {
  private final SettingsModule module;

  private final Provider<StorageProvider> storageProvider;

  public SettingsModule_ProvideUserProviderFactory(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public UserProvider get() {
    return provideUserProvider(module, storageProvider.get());
  }

  public static SettingsModule_ProvideUserProviderFactory create(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    return new SettingsModule_ProvideUserProviderFactory(module, storageProvider);
  }

  public static UserProvider provideUserProvider(SettingsModule instance,
      StorageProvider storageProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserProvider(storageProvider));
  }
}
