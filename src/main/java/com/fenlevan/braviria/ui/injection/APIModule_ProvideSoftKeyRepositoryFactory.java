/*
 * Produces SoftKeyRepository objects by handing an APIInterface, an Analytics instance and a
 * SoftKeyProvider to APIModule.provideSoftKeyRepository. The three dependencies are held as
 * providers and are only resolved when get() runs, so building this factory creates none of them.
 */
package com.fenlevan.braviria.ui.injection;

import com.fenlevan.braviria.data.common.APIInterface;
import com.fenlevan.braviria.ui.domain.SoftKeyRepository;
import com.melratec.braviria.analytics.Analytics;
import com.melratec.braviria.settings.SoftKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIModule_ProvideSoftKeyRepositoryFactory implements Factory<SoftKeyRepository> {
  private final APIModule module;

  private final Provider<APIInterface> apiInterfaceProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Named without the Provider suffix the other fields carry, but it still holds a Provider and is
   * resolved only when get() runs, like the rest.
   */
  private final Provider<SoftKeyProvider> softKeyProvider;

  public APIModule_ProvideSoftKeyRepositoryFactory(APIModule module,
      Provider<APIInterface> apiInterfaceProvider, Provider<Analytics> analyticsProvider,
      Provider<SoftKeyProvider> softKeyProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.analyticsProvider = analyticsProvider;
    this.softKeyProvider = softKeyProvider;
  }

  @Override
  public SoftKeyRepository get() {
    // Arguments are evaluated left to right, so the API interface is resolved first and the soft
    // key provider last, on every call. If one provider throws, the later ones are not asked.
    return provideSoftKeyRepository(module, apiInterfaceProvider.get(), analyticsProvider.get(), softKeyProvider.get());
  }

  public static APIModule_ProvideSoftKeyRepositoryFactory create(APIModule module,
      Provider<APIInterface> apiInterfaceProvider, Provider<Analytics> analyticsProvider,
      Provider<SoftKeyProvider> softKeyProvider) {
    return new APIModule_ProvideSoftKeyRepositoryFactory(module, apiInterfaceProvider, analyticsProvider, softKeyProvider);
  }

  public static SoftKeyRepository provideSoftKeyRepository(APIModule instance,
      APIInterface apiInterface, Analytics analytics, SoftKeyProvider softKeyProvider) {
    // Throws if the module returns null, so a SoftKeyRepository from this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideSoftKeyRepository(apiInterface, analytics, softKeyProvider));
  }
}
