/*
 * Supplies an InstallerVehiclesRepository that InstallerAPIModule builds from the APIInterface.
 * The module and the provider are fixed at construction. get() then resolves the APIInterface and
 * delegates to the static provide method.
 */
package com.melratec.installer;

import com.fenlevan.braviria.data.common.APIInterface;
import com.melratec.installer.domain.InstallerVehiclesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstallerAPIModule_ProvideInstallerVehiclesRepositoryFactory implements Factory<InstallerVehiclesRepository> {
  private final InstallerAPIModule module;

  private final Provider<APIInterface> apiInterfaceProvider;

  public InstallerAPIModule_ProvideInstallerVehiclesRepositoryFactory(
      InstallerAPIModule module, Provider<APIInterface> apiInterfaceProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public InstallerVehiclesRepository get() {
    // The APIInterface is requested on every call, so this factory keeps no reference to any
    // particular API instance between calls.
    return provideInstallerVehiclesRepository(module, apiInterfaceProvider.get());
  }

  public static InstallerAPIModule_ProvideInstallerVehiclesRepositoryFactory create(
      InstallerAPIModule module, Provider<APIInterface> apiInterfaceProvider) {
    return new InstallerAPIModule_ProvideInstallerVehiclesRepositoryFactory(module, apiInterfaceProvider);
  }

  public static InstallerVehiclesRepository provideInstallerVehiclesRepository(
      InstallerAPIModule instance, APIInterface apiInterface) {
    // Guards against the module returning null by throwing a NullPointerException, so injected
    // fields of this type are never null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideInstallerVehiclesRepository(apiInterface));
  }
}
