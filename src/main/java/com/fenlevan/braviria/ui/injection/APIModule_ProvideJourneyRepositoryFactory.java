/*
 * Builds a JourneyRepository on demand from the APIModule, feeding it a TokenLifecycleHandler and
 * an APIInterface. get() pulls one value from each provider and hands them to the static
 * provideJourneyRepository. Callers that already hold both values can call that static method
 * directly, without an instance of this class.
 */
package com.fenlevan.braviria.ui.injection;

import com.fenlevan.braviria.data.common.APIInterface;
import com.fenlevan.braviria.ui.domain.JourneyRepository;
import com.fenlevan.braviria.ui.domain.token.TokenLifecycleHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIModule_ProvideJourneyRepositoryFactory implements Factory<JourneyRepository> {
  private final APIModule module;

  private final Provider<TokenLifecycleHandler> tokenLifecycleHandlerProvider;

  private final Provider<APIInterface> apiInterfaceProvider;

  public APIModule_ProvideJourneyRepositoryFactory(APIModule module,
      Provider<TokenLifecycleHandler> tokenLifecycleHandlerProvider,
      Provider<APIInterface> apiInterfaceProvider) {
    this.module = module;
    this.tokenLifecycleHandlerProvider = tokenLifecycleHandlerProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public JourneyRepository get() {
    // Java evaluates these arguments left to right, so the token handler is resolved before the
    // API interface on every call. Nothing here caches the repository, so each get() asks the
    // module afresh.
    return provideJourneyRepository(module, tokenLifecycleHandlerProvider.get(), apiInterfaceProvider.get());
  }

  public static APIModule_ProvideJourneyRepositoryFactory create(APIModule module,
      Provider<TokenLifecycleHandler> tokenLifecycleHandlerProvider,
      Provider<APIInterface> apiInterfaceProvider) {
    return new APIModule_ProvideJourneyRepositoryFactory(module, tokenLifecycleHandlerProvider, apiInterfaceProvider);
  }

  public static JourneyRepository provideJourneyRepository(APIModule instance,
      TokenLifecycleHandler tokenLifecycleHandler, APIInterface apiInterface) {
    // A null result from the module method raises an exception here instead of reaching injection
    // sites.
    return Preconditions.checkNotNullFromProvides(instance.provideJourneyRepository(tokenLifecycleHandler, apiInterface));
  }
}
