/*
 * Supplies the InstallerXSeriesRepository, which unlike the other series factory needs an
 * InstallerRepository as well as the APIInterface. get() resolves both providers and hands the
 * results to InstallerAPIModule. Building this repository therefore also resolves the
 * InstallerRepository, the same type produced by ProvideInstallerRepositoryFactory from its own
 * APIInterface and APIManagerDataProvider.
 */
package com.melratec.installer;

import com.fenlevan.braviria.data.common.APIInterface;
import com.melratec.installer.domain.InstallerRepository;
import com.melratec.installer.domain.InstallerXSeriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstallerAPIModule_ProvideSeriesXRepositoryFactory implements Factory<InstallerXSeriesRepository> {
  private final InstallerAPIModule module;

  private final Provider<APIInterface> apiInterfaceProvider;

  /**
   * This provider ties the X-series repository to the general installer repository, so that
   * dependency must be bound in the same graph.
   */
  private final Provider<InstallerRepository> repositoryProvider;

  public InstallerAPIModule_ProvideSeriesXRepositoryFactory(InstallerAPIModule module,
      Provider<APIInterface> apiInterfaceProvider,
      Provider<InstallerRepository> repositoryProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InstallerXSeriesRepository get() {
    // The APIInterface is resolved before the InstallerRepository, because Java evaluates
    // arguments from left to right.
    return provideSeriesXRepository(module, apiInterfaceProvider.get(), repositoryProvider.get());
  }

  public static InstallerAPIModule_ProvideSeriesXRepositoryFactory create(
      InstallerAPIModule module, Provider<APIInterface> apiInterfaceProvider,
      Provider<InstallerRepository> repositoryProvider) {
    return new InstallerAPIModule_ProvideSeriesXRepositoryFactory(module, apiInterfaceProvider, repositoryProvider);
  }

  public static InstallerXSeriesRepository provideSeriesXRepository(InstallerAPIModule instance,
      APIInterface apiInterface, InstallerRepository repository) {
    // Both arguments reach the module unchanged. A null result becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSeriesXRepository(apiInterface, repository));
  }
}
