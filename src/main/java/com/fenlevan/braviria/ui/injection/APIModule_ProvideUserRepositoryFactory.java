/*
 * Creates UserRepository instances by passing an APIInterface and a UserProvider to
 * APIModule.provideUserRepository. get() resolves both providers at call time. The static create
 * method builds this factory from providers, while provideUserRepository does the same wiring for
 * callers that already hold resolved arguments.
 */
package com.fenlevan.braviria.ui.injection;

import com.fenlevan.braviria.data.common.APIInterface;
import com.fenlevan.braviria.ui.domain.UserRepository;
import com.melratec.braviria.settings.UserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APIModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final APIModule module;

  private final Provider<APIInterface> apiInterfaceProvider;

  /**
   * Holds a provider of UserProvider, not a UserProvider itself; get() unwraps it on each call.
   */
  private final Provider<UserProvider> userProvider;

  public APIModule_ProvideUserRepositoryFactory(APIModule module,
      Provider<APIInterface> apiInterfaceProvider, Provider<UserProvider> userProvider) {
    this.module = module;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.userProvider = userProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(module, apiInterfaceProvider.get(), userProvider.get());
  }

  public static APIModule_ProvideUserRepositoryFactory create(APIModule module,
      Provider<APIInterface> apiInterfaceProvider, Provider<UserProvider> userProvider) {
    return new APIModule_ProvideUserRepositoryFactory(module, apiInterfaceProvider, userProvider);
  }

  public static UserRepository provideUserRepository(APIModule instance,
      APIInterface apiInterface, UserProvider userProvider) {
    // Rejects a null repository from the module with an exception rather than passing it on.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(apiInterface, userProvider));
  }
}
