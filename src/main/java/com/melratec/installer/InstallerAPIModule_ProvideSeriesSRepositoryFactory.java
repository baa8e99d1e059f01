/*
 * Supplies the InstallerSSeriesRepository type through the module method provideSeriesSRepository,
 * which receives only the APIInterface. get() resolves that interface and forwards it, while
 * create() is a static alternative to calling the constructor.
 */
package com.melratec.installer;

import com.fenlevan.braviria.data.common.APIInterface;
import com.melratec.installer.domain.InstallerSSeriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstallerAPIModule_ProvideSeriesSRepositoryFactory implements Factory<InstallerSSeriesRepository> {
  private final InstallerAPIModule module;

  private final Provider<APIInterface> apiInterfaceProvider;

  public InstallerAPIModule_ProvideSeriesSRepositoryFactory(InstallerAPIModule module,
      Provider<APIInterface> apiInterfaceProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public InstallerSSeriesRepository get() {
    // The module call is repeated on each get(), so whether callers share one repository is
    // decided outside this class.
    return provideSeriesSRepository(module, apiInterfaceProvider.get());
  }

  public static InstallerAPIModule_ProvideSeriesSRepositoryFactory create(
      InstallerAPIModule module, Provider<APIInterface> apiInterfaceProvider) {
    return new InstallerAPIModule_ProvideSeriesSRepositoryFactory(module, apiInterfaceProvider);
  }

  public static InstallerSSeriesRepository provideSeriesSRepository(InstallerAPIModule instance,
      APIInterface apiInterface) {
    // If the module returns null, a NullPointerException is raised here rather than later at the
    // point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideSeriesSRepository(apiInterface));
  }
}
