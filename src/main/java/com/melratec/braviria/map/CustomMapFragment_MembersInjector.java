/*
 * Fills the settings field of a CustomMapFragment from a Dagger provider: injectMembers pulls one
 * MapSettingsManager from the provider on each call and hands it to the static injectSettings,
 * which does the plain field assignment.
 */
package com.melratec.braviria.map;

import dagger.MembersInjector;

import javax.inject.Provider;

/** A {@link MembersInjector} for {@link CustomMapFragment}. */
public final class CustomMapFragment_MembersInjector implements MembersInjector<CustomMapFragment> {
  private final Provider<MapSettingsManager> settingsProvider;

  public CustomMapFragment_MembersInjector(Provider<MapSettingsManager> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<CustomMapFragment> create(
      Provider<MapSettingsManager> settingsProvider) {
    return new CustomMapFragment_MembersInjector(settingsProvider);
  }

  @Override
  public void injectMembers(CustomMapFragment instance) {
    // Calls get() on every injection, so whether fragments share one manager depends on how the
    // provider is scoped.
    injectSettings(instance, settingsProvider.get());
  }

  public static void injectSettings(
      CustomMapFragment instance, MapSettingsManager settings) {
    instance.settings = settings;
  }
}
