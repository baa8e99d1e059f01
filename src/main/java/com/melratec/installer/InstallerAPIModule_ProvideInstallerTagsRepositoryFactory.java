/*
 * Supplies an InstallerTagsRepository built by InstallerAPIModule from the shared APIInterface.
 * get() resolves the APIInterface and then calls the static provide method.
 */
package com.melratec.installer;

import com.fenlevan.braviria.data.common.APIInterface;
import com.melratec.installer.domain.InstallerTagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstallerAPIModule_ProvideInstallerTagsRepositoryFactory implements Factory<InstallerTagsRepository> {
  private final InstallerAPIModule module;

  private final Provider<APIInterface> apiInterfaceProvider;

  public InstallerAPIModule_ProvideInstallerTagsRepositoryFactory(InstallerAPIModule module,
      Provider<APIInterface> apiInterfaceProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public InstallerTagsRepository get() {
    // A new call to the module happens each time, so this factory holds no repository of its own.
    // Its only state is the module and the provider fixed in the constructor.
    return provideInstallerTagsRepository(module, apiInterfaceProvider.get());
  }

  public static InstallerAPIModule_ProvideInstallerTagsRepositoryFactory create(
      InstallerAPIModule module, Provider<APIInterface> apiInterfaceProvider) {
    return new InstallerAPIModule_ProvideInstallerTagsRepositoryFactory(module, apiInterfaceProvider);
  }

  public static InstallerTagsRepository provideInstallerTagsRepository(
      InstallerAPIModule instance, APIInterface apiInterface) {
    // Turns a null return from the module into a NullPointerException at the point where the value
    // is provided.
    return Preconditions.checkNotNullFromProvides(instance.provideInstallerTagsRepository(apiInterface));
  }
}
