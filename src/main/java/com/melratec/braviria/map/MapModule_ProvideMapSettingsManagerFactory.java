/*
 * Builds a MapSettingsManager for Dagger by calling MapModule's provideMapSettingsManager with a
 * StorageProvider and an application Context. get() resolves both providers on each call and
 * delegates to the static provideMapSettingsManager, which can also be called without a factory
 * instance; no result is cached here.
 */
package com.melratec.braviria.map;

import android.content.Context;

import com.melratec.braviria.storage.StorageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideMapSettingsManagerFactory implements Factory<MapSettingsManager> {
  private final MapModule module;

  private final Provider<StorageProvider> storageProvider;

  private final Provider<Context> appContextProvider;

  public MapModule_ProvideMapSettingsManagerFactory(MapModule module,
      Provider<StorageProvider> storageProvider, Provider<Context> appContextProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MapSettingsManager get() {
    // Storage is resolved before the context, because Java evaluates arguments left to right, so a
    // failure in either provider surfaces before the module method runs.
    return provideMapSettingsManager(module, storageProvider.get(), appContextProvider.get());
  }

  public static MapModule_ProvideMapSettingsManagerFactory create(MapModule module,
      Provider<StorageProvider> storageProvider, Provider<Context> appContextProvider) {
    return new MapModule_ProvideMapSettingsManagerFactory(module, storageProvider, appContextProvider);
  }

  public static MapSettingsManager provideMapSettingsManager(MapModule instance,
      StorageProvider storageProvider, Context appContext) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideMapSettingsManager(storageProvider, appContext));
  }
}
