/*
 * Sets the vehicleRepository field of a SubscriptionCouponsFragment. injectMembers asks the
 * provider for one value and hands it to the static setter, which can also be used alone with any
 * repository.
 */
package com.melratec.braviria.feature.subscriptions.components;

import com.melratec.braviria.data.vehicle.VehicleRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionCouponsFragment_MembersInjector implements MembersInjector<SubscriptionCouponsFragment> {
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  public SubscriptionCouponsFragment_MembersInjector(
      Provider<VehicleRepository> vehicleRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
  }

  public static MembersInjector<SubscriptionCouponsFragment> create(
      Provider<VehicleRepository> vehicleRepositoryProvider) {
    return new SubscriptionCouponsFragment_MembersInjector(vehicleRepositoryProvider);
  }

  @Override
  public void injectMembers(SubscriptionCouponsFragment instance) {
    injectVehicleRepository(instance, vehicleRepositoryProvider.get());
  }

  public static void injectVehicleRepository(SubscriptionCouponsFragment instance,
      VehicleRepository vehicleRepository) {
    // The field is written with no null check, and injecting again simply replaces the earlier
    // repository.
    instance.vehicleRepository = vehicleRepository;
  }
}
