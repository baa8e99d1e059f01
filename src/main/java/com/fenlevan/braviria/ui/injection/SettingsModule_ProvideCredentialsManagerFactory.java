/*
 * Supplies the CredentialsManager from SettingsModule, built over a StorageProvider resolved at
 * get() time. It takes the same single StorageProvider input as the cacheable storage factory. Its
 * product type is the input taken by the clear storage, token lifecycle and user loader factories.
 */
package com.fenlevan.braviria.ui.injection;

import com.fenlevan.braviria.ui.storage.CredentialsManager;
import com.melratec.braviria.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideCredentialsManagerFactory implements Factory<CredentialsManager> {
  private final SettingsModule module;

  private final Provider<StorageProvider> storageProvider;

  public SettingsModule_ProvideCredentialsManagerFactory(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public CredentialsManager get() {
    // Each call resolves the storage provider and then invokes the module again; no manager is
    // retained here.
    return provideCredentialsManager(module, storageProvider.get());
  }

  public static SettingsModule_ProvideCredentialsManagerFactory create(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    return new SettingsModule_ProvideCredentialsManagerFactory(module, storageProvider);
  }

  public static CredentialsManager provideCredentialsManager(SettingsModule instance,
      StorageProvider storageProvider) {
    // Throws if the module returns null instead of handing out a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideCredentialsManager(storageProvider));
  }
}
