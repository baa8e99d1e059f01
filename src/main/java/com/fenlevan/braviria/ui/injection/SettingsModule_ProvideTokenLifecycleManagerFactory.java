/*
 * Supplies a TokenLifecycleHandler by calling SettingsModule.provideTokenLifecycleManager with an
 * AuthRepository, a CredentialsManager and an Android Context. The journey and vehicle poll
 * repository factories take this same handler type, so building either of those repositories can
 * run this factory too, depending on how the providers are connected. Inputs stay unresolved until
 * get() is called.
 */
package com.fenlevan.braviria.ui.injection;

import android.content.Context;

import com.fenlevan.braviria.ui.domain.AuthRepository;
import com.fenlevan.braviria.ui.domain.token.TokenLifecycleHandler;
import com.fenlevan.braviria.ui.storage.CredentialsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideTokenLifecycleManagerFactory implements Factory<TokenLifecycleHandler> {
  private final SettingsModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CredentialsManager> credentialsManagerProvider;

  /**
   * Context provider whose value is passed as the module's appContext parameter.
   */
  private final Provider<Context> appContextProvider;

  public SettingsModule_ProvideTokenLifecycleManagerFactory(SettingsModule module,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CredentialsManager> credentialsManagerProvider,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
    this.credentialsManagerProvider = credentialsManagerProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public TokenLifecycleHandler get() {
    // The auth repository, credentials manager and context are resolved in that order on every
    // call, and then the module builds a handler. This class keeps none between calls.
    return provideTokenLifecycleManager(module, authRepositoryProvider.get(), credentialsManagerProvider.get(), appContextProvider.get());
  }

  public static SettingsModule_ProvideTokenLifecycleManagerFactory create(SettingsModule module,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CredentialsManager> credentialsManagerProvider,
      Provider<Context> appContextProvider) {
    return new SettingsModule_ProvideTokenLifecycleManagerFactory(module, authRepositoryProvider, credentialsManagerProvider, appContextProvider);
  }

  public static TokenLifecycleHandler provideTokenLifecycleManager(SettingsModule instance,
      AuthRepository authRepository, CredentialsManager credentialsManager, Context appContext) {
    // The method and module names say manager while the returned type is TokenLifecycleHandler.
    // The non-null check throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenLifecycleManager(authRepository, credentialsManager, appContext));
  }
}
