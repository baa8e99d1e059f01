/*
 * Sets the vehicleRepository field of a SubscriptionConfirmView from a provider. injectMembers
 * fetches one value per call and passes it to the static setter, which callers may also use
 * directly.
 */
package com.melratec.braviria.feature.subscriptions.components;

import com.melratec.braviria.data.vehicle.VehicleRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionConfirmView_MembersInjector implements MembersInjector<SubscriptionConfirmView> {
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  public SubscriptionConfirmView_MembersInjector(
      Provider<VehicleRepository> vehicleRepositoryProvider) {
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
  }

  public static MembersInjector<SubscriptionConfirmView> create(
      Provider<VehicleRepository> vehicleRepositoryProvider) {
    return new SubscriptionConfirmView_MembersInjector(vehicleRepositoryProvider);
  }

  @Override
  public void injectMembers(SubscriptionConfirmView instance) {
    // The provider is asked again on each injection, so the view holds whatever the provider
    // returns at that moment.
    injectVehicleRepository(instance, vehicleRepositoryProvider.get());
  }

  public static void injectVehicleRepository(SubscriptionConfirmView instance,
      VehicleRepository vehicleRepository) {
    instance.vehicleRepository = vehicleRepository;
  }
}
