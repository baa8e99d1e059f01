/*
 * Supplies an InstallerDiagnosisRepository to the Dagger graph by handing the application Context
 * to InstallerAPIModule. get() fetches the Context from its provider and passes it to the static
 * provide method. That method also serves callers that already hold a module and a Context.
 */
package com.melratec.installer;

import android.content.Context;

import com.melratec.installer.diagnosis.InstallerDiagnosisRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstallerAPIModule_ProvideInstallerDiagnosisRepositoryFactory implements Factory<InstallerDiagnosisRepository> {
  private final InstallerAPIModule module;

  private final Provider<Context> appContextProvider;

  public InstallerAPIModule_ProvideInstallerDiagnosisRepositoryFactory(
      InstallerAPIModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public InstallerDiagnosisRepository get() {
    // The Context is fetched on each call rather than kept in a field, so every result is built
    // from whatever the provider returns at that moment.
    return provideInstallerDiagnosisRepository(module, appContextProvider.get());
  }

  public static InstallerAPIModule_ProvideInstallerDiagnosisRepositoryFactory create(
      InstallerAPIModule module, Provider<Context> appContextProvider) {
    return new InstallerAPIModule_ProvideInstallerDiagnosisRepositoryFactory(module, appContextProvider);
  }

  public static InstallerDiagnosisRepository provideInstallerDiagnosisRepository(
      InstallerAPIModule instance, Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideInstallerDiagnosisRepository(appContext));
  }
}
