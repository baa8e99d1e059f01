/*
 * Builds a PollManager through SettingsModule from a VehiclePollRepository, an
 * AlertEventRepository and an AppConfig. The poll repository type is the one
 * APIModule_ProvideVehiclePollRepositoryFactory supplies, so obtaining a PollManager can also pull
 * in a token handler and vehicle repository, depending on the provider passed in. All three inputs
 * are resolved when get() runs and handed to the static providePollManager.
 */
package com.fenlevan.braviria.ui.injection;

import com.fenlevan.braviria.ui.domain.AlertEventRepository;
import com.fenlevan.braviria.ui.domain.VehiclePollRepository;
import com.fenlevan.braviria.ui.domain.polling.PollManager;
import com.melratec.braviria.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidePollManagerFactory implements Factory<PollManager> {
  private final SettingsModule module;

  /**
   * Named vehicleRepositoryProvider, but it supplies a VehiclePollRepository, which becomes the
   * module method's vehiclePollRepository argument.
   */
  private final Provider<VehiclePollRepository> vehicleRepositoryProvider;

  private final Provider<AlertEventRepository> alertEventRepositoryProvider;

  private final Provider<AppConfig> appConfigProvider;

  public SettingsModule_ProvidePollManagerFactory(SettingsModule module,
      Provider<VehiclePollRepository> vehicleRepositoryProvider,
      Provider<AlertEventRepository> alertEventRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    this.module = module;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
    this.alertEventRepositoryProvider = alertEventRepositoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public PollManager get() {
    // Resolution order is poll repository, then alert repository, then config. If one provider
    // throws, the later ones are not asked and no PollManager is built.
    return providePollManager(module, vehicleRepositoryProvider.get(), alertEventRepositoryProvider.get(), appConfigProvider.get());
  }

  public static SettingsModule_ProvidePollManagerFactory create(SettingsModule module,
      Provider<VehiclePollRepository> vehicleRepositoryProvider,
      Provider<AlertEventRepository> alertEventRepositoryProvider,
      Provider<AppConfig> appConfigProvider) {
    return new SettingsModule_ProvidePollManagerFactory(module, vehicleRepositoryProvider, alertEventRepositoryProvider, appConfigProvider);
  }

  public static PollManager providePollManager(SettingsModule instance,
      VehiclePollRepository vehiclePollRepository, AlertEventRepository alertEventRepository,
      AppConfig appConfig) {
    // Throws on a null PollManager from the module.
    return Preconditions.checkNotNullFromProvides(instance.providePollManager(vehiclePollRepository, alertEventRepository, appConfig));
  }
}
