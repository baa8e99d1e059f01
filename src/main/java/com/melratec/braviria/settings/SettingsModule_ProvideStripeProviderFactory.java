/*
 * Provides a StripeProvider to Dagger, built by SettingsModule's provideStripeProvider from a
 * StorageProvider. get() fetches the storage from its provider every time and calls the static
 * helper, so each call is a fresh module call. checkNotNullFromProvides turns a null return from
 * the module into an exception.
 */
package com.melratec.braviria.settings;

import com.melratec.braviria.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideStripeProviderFactory implements Factory<StripeProvider> {
  private final SettingsModule module;

  private final Provider<StorageProvider> storageProvider;

  public SettingsModule_ProvideStripeProviderFactory(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public StripeProvider get() {
    return provideStripeProvider(module, storageProvider.get());
  }

  public static SettingsModule_ProvideStripeProviderFactory create(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    return new SettingsModule_ProvideStripeProviderFactory(module, storageProvider);
  }

  public static StripeProvider provideStripeProvider(SettingsModule instance,
      StorageProvider storageProvider) {
    // The static form skips the provider lookup and takes the storage as it is given.
    return Preconditions.checkNotNullFromProvides(instance.provideStripeProvider(storageProvider));
  }
}
