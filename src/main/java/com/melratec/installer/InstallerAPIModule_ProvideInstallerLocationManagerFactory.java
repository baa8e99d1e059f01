/*
 * Supplies the installer's LocationManager, a com.melratec type rather than Android's system
 * service, by passing the application Context to InstallerAPIModule. get() asks the provider for
 * the Context and then calls the static provide method.
 */
package com.melratec.installer;

import android.content.Context;

import com.melratec.installer.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstallerAPIModule_ProvideInstallerLocationManagerFactory implements Factory<LocationManager> {
  private final InstallerAPIModule module;

  private final Provider<Context> appContextProvider;

  public InstallerAPIModule_ProvideInstallerLocationManagerFactory(InstallerAPIModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public LocationManager get() {
    // Every call reaches the module again, so any reuse of one LocationManager across callers
    // depends on the module or an outer scope.
    return provideInstallerLocationManager(module, appContextProvider.get());
  }

  public static InstallerAPIModule_ProvideInstallerLocationManagerFactory create(
      InstallerAPIModule module, Provider<Context> appContextProvider) {
    return new InstallerAPIModule_ProvideInstallerLocationManagerFactory(module, appContextProvider);
  }

  public static LocationManager provideInstallerLocationManager(InstallerAPIModule instance,
      Context appContext) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideInstallerLocationManager(appContext));
  }
}
