/*
 * Produces a LoginSettingsProvider for Dagger from two inputs, a StorageProvider and a
 * UserProvider, passed to SettingsModule's provideLoginSettingsProvider. get() resolves both
 * providers on every call and forwards them to the static helper, which throws when the module
 * returns null. Because it needs a UserProvider as well as storage, a UserProvider binding must be
 * available wherever this factory is used.
 */
package com.melratec.braviria.settings;

import com.melratec.braviria.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideLoginSettingsProviderFactory implements Factory<LoginSettingsProvider> {
  private final SettingsModule module;

  private final Provider<StorageProvider> storageProvider;

  private final Provider<UserProvider> userProvider;

  public SettingsModule_ProvideLoginSettingsProviderFactory(SettingsModule module,
      Provider<StorageProvider> storageProvider, Provider<UserProvider> userProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.userProvider = userProvider;
  }

  @Override
  public LoginSettingsProvider get() {
    // Storage is fetched before the user provider, since Java evaluates arguments left to right; a
    // failure in either aborts before the module is called.
    return provideLoginSettingsProvider(module, storageProvider.get(), userProvider.get());
  }

  public static SettingsModule_ProvideLoginSettingsProviderFactory create(SettingsModule module,
      Provider<StorageProvider> storageProvider, Provider<UserProvider> userProvider) {
    return new SettingsModule_ProvideLoginSettingsProviderFactory(module, storageProvider, userProvider);
  }

  public static LoginSettingsProvider provideLoginSettingsProvider(SettingsModule instance,
      StorageProvider storageProvider, UserProvider userProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginSettingsProvider(storageProvider, userProvider));
  }
}
