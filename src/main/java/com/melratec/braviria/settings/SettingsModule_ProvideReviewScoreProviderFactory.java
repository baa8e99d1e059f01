/*
 * Supplies a ReviewScoreProvider to Dagger: the StorageProvider is obtained from its provider on
 * each get() and handed to SettingsModule's provideReviewScoreProvider through the static helper.
 * The helper throws if the module returns null. The factory keeps only the module and provider it
 * was built with.
 */
package com.melratec.braviria.settings;

import com.melratec.braviria.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideReviewScoreProviderFactory implements Factory<ReviewScoreProvider> {
  private final SettingsModule module;

  private final Provider<StorageProvider> storageProvider;

  public SettingsModule_ProvideReviewScoreProviderFactory(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public ReviewScoreProvider get() {
    return provideReviewScoreProvider(module, storageProvider.get());
  }

  public static SettingsModule_ProvideReviewScoreProviderFactory create(SettingsModule module,
      Provider<StorageProvider> storageProvider) {
    return new SettingsModule_ProvideReviewScoreProviderFactory(module, storageProvider);
  }

  public static ReviewScoreProvider provideReviewScoreProvider(SettingsModule instance,
      StorageProvider storageProvider) {
    // Usable without a factory when the storage is already at hand.
    return Preconditions.checkNotNullFromProvides(instance.provideReviewScoreProvider(storageProvider));
  }
}
