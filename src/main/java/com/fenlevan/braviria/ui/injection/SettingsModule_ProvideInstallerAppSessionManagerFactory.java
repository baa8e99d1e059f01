/*
 * Creates an InstallerAppSessionManager through SettingsModule from a Settings instance. The
 * Settings provider is only asked for a value when get() is called. The static
 * provideInstallerAppSessionManager accepts an already resolved Settings for callers that have
 * one.
 */
package com.fenlevan.braviria.ui.injection;

import com.melratec.installer.InstallerAppSessionManager;
import com.melratec.braviria.settings.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideInstallerAppSessionManagerFactory implements Factory<InstallerAppSessionManager> {
  private final SettingsModule module;

  private final Provider<Settings> settingsProvider;

  public SettingsModule_ProvideInstallerAppSessionManagerFactory(SettingsModule module,
      Provider<Settings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public InstallerAppSessionManager get() {
    // One Settings lookup and one module call happen per get(); nothing is cached.
    return provideInstallerAppSessionManager(module, settingsProvider.get());
  }

  public static SettingsModule_ProvideInstallerAppSessionManagerFactory create(SettingsModule module,
      Provider<Settings> settingsProvider) {
    return new SettingsModule_ProvideInstallerAppSessionManagerFactory(module, settingsProvider);
  }

  public static InstallerAppSessionManager provideInstallerAppSessionManager(SettingsModule instance,
      Settings settings) {
    // A null from the module method causes an exception instead of a null injection.
    return Preconditions.checkNotNullFromProvides(instance.provideInstallerAppSessionManager(settings));
  }
}
