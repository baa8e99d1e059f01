/*
 * Fills three fields of an InstallerSignUpFragment from dependency providers. create or the
 * constructor stores the providers, and injectMembers pulls one value from each and passes it to a
 * static setter for that field. The setters write the fragment's fields directly, so those fields
 * must stay accessible to this class. A setter can also be called on its own to set a single
 * field.
 */
package com.melratec.installer.customer.signup;

import com.fenlevan.braviria.data.common.APIManagerDataProvider;
import com.melratec.installer.InstallerAppConfig;
import com.melratec.braviria.settings.Settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstallerSignUpFragment_MembersInjector implements MembersInjector<InstallerSignUpFragment> {
  // Providers are held rather than values, so every injectMembers call asks them again. Whether
  // get returns a new or a shared instance depends on how each binding is scoped.
  private final Provider<APIManagerDataProvider> apiManagerDataProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<InstallerAppConfig> installerAppConfigProvider;

  public InstallerSignUpFragment_MembersInjector(
      Provider<APIManagerDataProvider> apiManagerDataProvider, Provider<Settings> settingsProvider,
      Provider<InstallerAppConfig> installerAppConfigProvider) {
    this.apiManagerDataProvider = apiManagerDataProvider;
    this.settingsProvider = settingsProvider;
    this.installerAppConfigProvider = installerAppConfigProvider;
  }

  public static MembersInjector<InstallerSignUpFragment> create(
      Provider<APIManagerDataProvider> apiManagerDataProvider, Provider<Settings> settingsProvider,
      Provider<InstallerAppConfig> installerAppConfigProvider) {
    return new InstallerSignUpFragment_MembersInjector(apiManagerDataProvider, settingsProvider, installerAppConfigProvider);
  }

  // Fields are set in a fixed order: API data provider, then settings, then app config. If a
  // provider throws, injection stops and the later fields stay unset.
  @Override
  public void injectMembers(InstallerSignUpFragment instance) {
    injectApiManagerDataProvider(instance, apiManagerDataProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectInstallerAppConfig(instance, installerAppConfigProvider.get());
  }

  // Assigns without any null check, so a null argument simply leaves the field null.
  @InjectedFieldSignature("com.melratec.installer.customer.signup.InstallerSignUpFragment.apiManagerDataProvider")
  public static void injectApiManagerDataProvider(InstallerSignUpFragment instance,
      APIManagerDataProvider apiManagerDataProvider) {
    instance.apiManagerDataProvider = apiManagerDataProvider;
  }

  @InjectedFieldSignature("com.melratec.installer.customer.signup.InstallerSignUpFragment.settings")
  public static void injectSettings(InstallerSignUpFragment instance, Settings settings) {
    instance.settings = settings;
  }

  @InjectedFieldSignature("com.melratec.installer.customer.signup.InstallerSignUpFragment.installerAppConfig")
  public static void injectInstallerAppConfig(InstallerSignUpFragment instance,
      InstallerAppConfig installerAppConfig) {
    instance.installerAppConfig = installerAppConfig;
  }
}
