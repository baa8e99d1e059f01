/*
 * Builds a PaymentsRepository by passing an APIInterface, an APIManagerDataProvider and Analytics
 * to PaymentsModule.providePaymentsRepository. An instance holds the module and three providers.
 * Its get() resolves each provider and delegates to the static providePaymentsRepository, which
 * rejects a null result. The static create takes the same arguments as the constructor.
 */
package com.melratec.braviria.feature.subscriptions;

import com.fenlevan.braviria.data.common.APIInterface;
import com.fenlevan.braviria.data.common.APIManagerDataProvider;
import com.melratec.braviria.analytics.Analytics;
import com.melratec.braviria.feature.subscriptions.network.PaymentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentsModule_ProvidePaymentsRepositoryFactory implements Factory<PaymentsRepository> {
  private final PaymentsModule module;

  private final Provider<APIInterface> apiInterfaceProvider;

  private final Provider<APIManagerDataProvider> apiManagerDataProvider;

  private final Provider<Analytics> analyticsProvider;

  public PaymentsModule_ProvidePaymentsRepositoryFactory(PaymentsModule module,
      Provider<APIInterface> apiInterfaceProvider,
      Provider<APIManagerDataProvider> apiManagerDataProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.apiManagerDataProvider = apiManagerDataProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PaymentsRepository get() {
    // Each call resolves all three providers again, in argument order, and calls the module method
    // again; this class keeps no repository of its own.
    return providePaymentsRepository(module, apiInterfaceProvider.get(), apiManagerDataProvider.get(), analyticsProvider.get());
  }

  public static PaymentsModule_ProvidePaymentsRepositoryFactory create(PaymentsModule module,
      Provider<APIInterface> apiInterfaceProvider,
      Provider<APIManagerDataProvider> apiManagerDataProvider,
      Provider<Analytics> analyticsProvider) {
    return new PaymentsModule_ProvidePaymentsRepositoryFactory(module, apiInterfaceProvider, apiManagerDataProvider, analyticsProvider);
  }

  public static PaymentsRepository providePaymentsRepository(PaymentsModule instance,
      APIInterface apiInterface, APIManagerDataProvider apiManagerDataProvider,
      Analytics analytics) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null repository from here.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentsRepository(apiInterface, apiManagerDataProvider, analytics));
  }
}
