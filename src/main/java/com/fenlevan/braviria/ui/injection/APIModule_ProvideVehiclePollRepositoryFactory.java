/*
 * Builds a VehiclePollRepository through APIModule from a TokenLifecycleHandler and a
 * VehicleRepository. Unlike the other APIModule factories here that take inputs, it takes no
 * APIInterface directly. get() resolves both inputs each time and passes them to the static
 * provideVehiclePollRepository, which calls the module and checks the result.
 */
package com.fenlevan.braviria.ui.injection;

import com.fenlevan.braviria.ui.domain.VehiclePollRepository;
import com.fenlevan.braviria.ui.domain.token.TokenLifecycleHandler;
import com.melratec.braviria.data.vehicle.VehicleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIModule_ProvideVehiclePollRepositoryFactory implements Factory<VehiclePollRepository> {
  private final APIModule module;

  /**
   * Supplies the same handler type the journey repository factory takes as input.
   */
  private final Provider<TokenLifecycleHandler> tokenLifecycleHandlerProvider;

  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  public APIModule_ProvideVehiclePollRepositoryFactory(APIModule module,
      Provider<TokenLifecycleHandler> tokenLifecycleHandlerProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider) {
    this.module = module;
    this.tokenLifecycleHandlerProvider = tokenLifecycleHandlerProvider;
    this.vehicleRepositoryProvider = vehicleRepositoryProvider;
  }

  @Override
  public VehiclePollRepository get() {
    // The token handler is resolved before the vehicle repository on every call, and a fresh
    // module call follows each time.
    return provideVehiclePollRepository(module, tokenLifecycleHandlerProvider.get(), vehicleRepositoryProvider.get());
  }

  public static APIModule_ProvideVehiclePollRepositoryFactory create(APIModule module,
      Provider<TokenLifecycleHandler> tokenLifecycleHandlerProvider,
      Provider<VehicleRepository> vehicleRepositoryProvider) {
    return new APIModule_ProvideVehiclePollRepositoryFactory(module, tokenLifecycleHandlerProvider, vehicleRepositoryProvider);
  }

  public static VehiclePollRepository provideVehiclePollRepository(APIModule instance,
      TokenLifecycleHandler tokenLifecycleHandler, VehicleRepository vehicleRepository) {
    // Throws rather than returning null when the module yields no repository.
    return Preconditions.checkNotNullFromProvides(instance.provideVehiclePollRepository(tokenLifecycleHandler, vehicleRepository));
  }
}
