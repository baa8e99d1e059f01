/*
 * Supplies VehicleGroupRepository objects from APIModule, wiring in an APIInterface and a
 * VehicleProvider that are each looked up only when get() is called. Callers that already hold
 * both values can skip the providers and call provideVehicleGroupRepository directly.
 */
package com.fenlevan.braviria.ui.injection;

import com.fenlevan.braviria.data.common.APIInterface;
import com.fenlevan.braviria.ui.domain.VehicleGroupRepository;
import com.melratec.braviria.data.vehicle.VehicleProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIModule_ProvideVehicleGroupRepositoryFactory implements Factory<VehicleGroupRepository> {
  private final APIModule module;

  private final Provider<APIInterface> apiInterfaceProvider;

  private final Provider<VehicleProvider> vehicleProvider;

  public APIModule_ProvideVehicleGroupRepositoryFactory(APIModule module,
      Provider<APIInterface> apiInterfaceProvider, Provider<VehicleProvider> vehicleProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.vehicleProvider = vehicleProvider;
  }

  @Override
  public VehicleGroupRepository get() {
    // Each call resolves the API interface first, then the vehicle provider, and returns whatever
    // the module builds. No instance is kept between calls.
    return provideVehicleGroupRepository(module, apiInterfaceProvider.get(), vehicleProvider.get());
  }

  public static APIModule_ProvideVehicleGroupRepositoryFactory create(APIModule module,
      Provider<APIInterface> apiInterfaceProvider, Provider<VehicleProvider> vehicleProvider) {
    return new APIModule_ProvideVehicleGroupRepositoryFactory(module, apiInterfaceProvider, vehicleProvider);
  }

  public static VehicleGroupRepository provideVehicleGroupRepository(APIModule instance,
      APIInterface apiInterface, VehicleProvider vehicleProvider) {
    // The null check throws if the module method returns null, so a VehicleGroupRepository from
    // this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleGroupRepository(apiInterface, vehicleProvider));
  }
}
