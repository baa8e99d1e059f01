/*
 * Builds a UserLoader through SettingsModule from five inputs: the credentials manager, API
 * manager data, the user and auth repositories, and the user provider. Each is held as a Provider
 * and resolved only when get() runs, in constructor order. The UserRepository input is the type
 * APIModule_ProvideUserRepositoryFactory supplies, and the CredentialsManager is the type the
 * credentials manager factory supplies, so one get() here may trigger those factories, depending
 * on the providers given. The static provideUserLoader does the module call and null check for
 * callers holding resolved values.
 */
package com.fenlevan.braviria.ui.injection;

import com.fenlevan.braviria.data.common.APIManagerDataProvider;
import com.fenlevan.braviria.ui.domain.AuthRepository;
import com.fenlevan.braviria.ui.domain.UserRepository;
import com.fenlevan.braviria.ui.menu.UserLoader;
import com.fenlevan.braviria.ui.storage.CredentialsManager;
import com.melratec.braviria.settings.UserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideUserLoaderFactory implements Factory<UserLoader> {
  private final SettingsModule module;

  /**
   * Called credentialsProvider, yet it yields a CredentialsManager, which is passed as the
   * module's credentialsManager argument.
   */
  private final Provider<CredentialsManager> credentialsProvider;

  private final Provider<APIManagerDataProvider> apiManagerDataProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserProvider> userProvider;

  public SettingsModule_ProvideUserLoaderFactory(SettingsModule module,
      Provider<CredentialsManager> credentialsProvider,
      Provider<APIManagerDataProvider> apiManagerDataProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<UserProvider> userProvider) {
    this.module = module;
    this.credentialsProvider = credentialsProvider;
    this.apiManagerDataProvider = apiManagerDataProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userProvider = userProvider;
  }

  @Override
  public UserLoader get() {
    // Arguments are evaluated left to right, so an exception from an earlier provider means later
    // ones, such as the user provider, are never asked and no loader is built.
    return provideUserLoader(module, credentialsProvider.get(), apiManagerDataProvider.get(), userRepositoryProvider.get(), authRepositoryProvider.get(), userProvider.get());
  }

  public static SettingsModule_ProvideUserLoaderFactory create(SettingsModule module,
      Provider<CredentialsManager> credentialsProvider,
      Provider<APIManagerDataProvider> apiManagerDataProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<UserProvider> userProvider) {
    return new SettingsModule_ProvideUserLoaderFactory(module, credentialsProvider, apiManagerDataProvider, userRepositoryProvider, authRepositoryProvider, userProvider);
  }

  public static UserLoader provideUserLoader(SettingsModule instance,
      CredentialsManager credentialsManager, APIManagerDataProvider apiManagerDataProvider,
      UserRepository userRepository, AuthRepository authRepository, UserProvider userProvider) {
    // Throws if the module returns null, so injected UserLoader values are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserLoader(credentialsManager, apiManagerDataProvider, userRepository, authRepository, userProvider));
  }
}
