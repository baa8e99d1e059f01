/*
 * Builds the InstallerRepository from two dependencies, an APIInterface and an
 * APIManagerDataProvider, by delegating to InstallerAPIModule. get() resolves both providers and
 * passes the results to the static provide method. Two other types in this package depend on the
 * InstallerRepository it yields. ProvideSeriesXRepositoryFactory and
 * InstallerContactFormActivity_MembersInjector both take it through a Provider.
 */
package com.melratec.installer;

import com.fenlevan.braviria.data.common.APIInterface;
import com.fenlevan.braviria.data.common.APIManagerDataProvider;
import com.melratec.installer.domain.InstallerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstallerAPIModule_ProvideInstallerRepositoryFactory implements Factory<InstallerRepository> {
  private final InstallerAPIModule module;

  private final Provider<APIInterface> apiInterfaceProvider;

  private final Provider<APIManagerDataProvider> apiManagerDataProvider;

  public InstallerAPIModule_ProvideInstallerRepositoryFactory(InstallerAPIModule module,
      Provider<APIInterface> apiInterfaceProvider,
      Provider<APIManagerDataProvider> apiManagerDataProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.apiManagerDataProvider = apiManagerDataProvider;
  }

  @Override
  public InstallerRepository get() {
    // Arguments are evaluated left to right, so the APIInterface is fetched before the
    // APIManagerDataProvider. Any side effects of those providers happen in that order.
    return provideInstallerRepository(module, apiInterfaceProvider.get(), apiManagerDataProvider.get());
  }

  public static InstallerAPIModule_ProvideInstallerRepositoryFactory create(
      InstallerAPIModule module, Provider<APIInterface> apiInterfaceProvider,
      Provider<APIManagerDataProvider> apiManagerDataProvider) {
    return new InstallerAPIModule_ProvideInstallerRepositoryFactory(module, apiInterfaceProvider, apiManagerDataProvider);
  }

  public static InstallerRepository provideInstallerRepository(InstallerAPIModule instance,
      APIInterface apiInterface, APIManagerDataProvider apiManagerDataProvider) {
    // A null result from the module causes a NullPointerException, so consumers such as the
    // X-series factory never get a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideInstallerRepository(apiInterface, apiManagerDataProvider));
  }
}
