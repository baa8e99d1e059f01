/*
 * Fills a GroupVehiclesActivity's three dependencies from javax.inject Providers fixed at
 * construction: analytics, the vehicle group repository and the vehicle provider. injectMembers
 * fetches one value from each Provider and assigns it. Analytics is delegated to
 * BaseActivity_MembersInjector, and the other two use this class's static setters.
 */
package com.fenlevan.braviria.ui.settings.groups.groupvehicles;

import com.fenlevan.braviria.ui.domain.VehicleGroupRepository;
import com.braviria.components.views.BaseActivity_MembersInjector;
import com.melratec.braviria.analytics.Analytics;
import com.melratec.braviria.data.vehicle.VehicleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupVehiclesActivity_MembersInjector implements MembersInjector<GroupVehiclesActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<VehicleGroupRepository> vehicleGroupRepositoryProvider;

  private final Provider<VehicleProvider> vehicleProvider;

  /**
   * Holds the Providers without calling them, so building the injector fetches no dependency.
   */
  public GroupVehiclesActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<VehicleGroupRepository> vehicleGroupRepositoryProvider,
      Provider<VehicleProvider> vehicleProvider) {
    this.analyticsProvider = analyticsProvider;
    this.vehicleGroupRepositoryProvider = vehicleGroupRepositoryProvider;
    this.vehicleProvider = vehicleProvider;
  }

  public static MembersInjector<GroupVehiclesActivity> create(
      Provider<Analytics> analyticsProvider,
      Provider<VehicleGroupRepository> vehicleGroupRepositoryProvider,
      Provider<VehicleProvider> vehicleProvider) {
    return new GroupVehiclesActivity_MembersInjector(analyticsProvider, vehicleGroupRepositoryProvider, vehicleProvider);
  }

  /**
   * Every call fetches values again from all three Providers and overwrites the activity's fields.
   */
  @Override
  public void injectMembers(GroupVehiclesActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectVehicleGroupRepository(instance, vehicleGroupRepositoryProvider.get());
    injectVehicleProvider(instance, vehicleProvider.get());
  }

  /**
   * Plain field write with no null check; the field must stay non-private in
   * GroupVehiclesActivity.
   */
  public static void injectVehicleGroupRepository(GroupVehiclesActivity instance,
      VehicleGroupRepository vehicleGroupRepository) {
    instance.vehicleGroupRepository = vehicleGroupRepository;
  }

  /**
   * Same direct write for vehicleProvider.
   */
  public static void injectVehicleProvider(GroupVehiclesActivity instance,
      VehicleProvider vehicleProvider) {
    instance.vehicleProvider = vehicleProvider;
  }
}
