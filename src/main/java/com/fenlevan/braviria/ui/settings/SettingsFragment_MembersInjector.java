/*
 * Populates a SettingsFragment's seven dependency fields from providers captured at construction:
 * review scores, storage, vehicles, API manager data, soft keys, app config and the user. The
 * injector is built through create or the constructor with the providers in one fixed order.
 * injectMembers later pulls one value from each provider and routes it through a static setter for
 * each field. No superclass setter is called, so only the fragment's own fields are written.
 */
package com.fenlevan.braviria.ui.settings;

import com.fenlevan.braviria.data.common.APIManagerDataProvider;
import com.melratec.braviria.config.AppConfig;
import com.melratec.braviria.data.vehicle.VehicleProvider;
import com.melratec.braviria.settings.ReviewScoreProvider;
import com.melratec.braviria.settings.SoftKeyProvider;
import com.melratec.braviria.settings.UserProvider;
import com.melratec.braviria.storage.StorageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ReviewScoreProvider> reviewScoreProvider;

  private final Provider<StorageProvider> storageProvider;

  private final Provider<VehicleProvider> vehicleProvider;

  private final Provider<APIManagerDataProvider> apiManagerDataProvider;

  private final Provider<SoftKeyProvider> softKeyProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<UserProvider> userProvider;

  /**
   * Each parameter has a distinct type argument, so passing providers in the wrong order fails to
   * compile rather than wiring a value into the wrong field; get() is not called here, so nothing
   * is resolved until injectMembers runs.
   */
  public SettingsFragment_MembersInjector(Provider<ReviewScoreProvider> reviewScoreProvider,
      Provider<StorageProvider> storageProvider, Provider<VehicleProvider> vehicleProvider,
      Provider<APIManagerDataProvider> apiManagerDataProvider,
      Provider<SoftKeyProvider> softKeyProvider, Provider<AppConfig> appConfigProvider,
      Provider<UserProvider> userProvider) {
    this.reviewScoreProvider = reviewScoreProvider;
    this.storageProvider = storageProvider;
    this.vehicleProvider = vehicleProvider;
    this.apiManagerDataProvider = apiManagerDataProvider;
    this.softKeyProvider = softKeyProvider;
    this.appConfigProvider = appConfigProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<ReviewScoreProvider> reviewScoreProvider, Provider<StorageProvider> storageProvider,
      Provider<VehicleProvider> vehicleProvider,
      Provider<APIManagerDataProvider> apiManagerDataProvider,
      Provider<SoftKeyProvider> softKeyProvider, Provider<AppConfig> appConfigProvider,
      Provider<UserProvider> userProvider) {
    return new SettingsFragment_MembersInjector(reviewScoreProvider, storageProvider, vehicleProvider, apiManagerDataProvider, softKeyProvider, appConfigProvider, userProvider);
  }

  /**
   * Setters run in the same order the providers were passed to the constructor. If any get()
   * throws, the sequence stops there, and that field and every later one keep their previous
   * values.
   */
  @Override
  public void injectMembers(SettingsFragment instance) {
    injectReviewScoreProvider(instance, reviewScoreProvider.get());
    injectStorage(instance, storageProvider.get());
    injectVehicleProvider(instance, vehicleProvider.get());
    injectApiManagerDataProvider(instance, apiManagerDataProvider.get());
    injectSoftKeyProvider(instance, softKeyProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    injectUserProvider(instance, userProvider.get());
  }

  public static void injectReviewScoreProvider(SettingsFragment instance,
      ReviewScoreProvider reviewScoreProvider) {
    instance.reviewScoreProvider = reviewScoreProvider;
  }

  /**
   * The target field is named storage, while the injector's field is storageProvider; renaming the
   * fragment's field means updating this setter too.
   */
  public static void injectStorage(SettingsFragment instance, StorageProvider storage) {
    instance.storage = storage;
  }

  public static void injectVehicleProvider(SettingsFragment instance,
      VehicleProvider vehicleProvider) {
    instance.vehicleProvider = vehicleProvider;
  }

  public static void injectApiManagerDataProvider(SettingsFragment instance,
      APIManagerDataProvider apiManagerDataProvider) {
    instance.apiManagerDataProvider = apiManagerDataProvider;
  }

  public static void injectSoftKeyProvider(SettingsFragment instance,
      SoftKeyProvider softKeyProvider) {
    instance.softKeyProvider = softKeyProvider;
  }

  /**
   * Assigns without a null check, and the fragment's fields must remain non-private for these
   * same-package writes to compile.
   */
  public static void injectAppConfig(SettingsFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectUserProvider(SettingsFragment instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
