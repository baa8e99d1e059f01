/*
 * Sets a PermissionsActivity's dark-mode and theme-config fields from two providers kept since
 * construction. injectMembers fetches one value from each provider and passes it to the matching
 * static setter, dark mode first.
 */
package com.fenlevan.braviria.ui.permissions;

import com.braviria.theme.DarkModeProvider;
import com.braviria.theme.ThemeConfigProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsActivity_MembersInjector implements MembersInjector<PermissionsActivity> {
  private final Provider<DarkModeProvider> darkModeProvider;

  private final Provider<ThemeConfigProvider> themeConfigProvider;

  public PermissionsActivity_MembersInjector(Provider<DarkModeProvider> darkModeProvider,
      Provider<ThemeConfigProvider> themeConfigProvider) {
    this.darkModeProvider = darkModeProvider;
    this.themeConfigProvider = themeConfigProvider;
  }

  public static MembersInjector<PermissionsActivity> create(
      Provider<DarkModeProvider> darkModeProvider,
      Provider<ThemeConfigProvider> themeConfigProvider) {
    return new PermissionsActivity_MembersInjector(darkModeProvider, themeConfigProvider);
  }

  /**
   * No superclass setter is called here. Each call asks both providers again, so an exception from
   * the first get() leaves the theme field unset.
   */
  @Override
  public void injectMembers(PermissionsActivity instance) {
    injectDarkModeProvider(instance, darkModeProvider.get());
    injectThemeConfigProvider(instance, themeConfigProvider.get());
  }

  /**
   * Plain field assignment, so the activity's field must not be private.
   */
  public static void injectDarkModeProvider(PermissionsActivity instance,
      DarkModeProvider darkModeProvider) {
    instance.darkModeProvider = darkModeProvider;
  }

  public static void injectThemeConfigProvider(PermissionsActivity instance,
      ThemeConfigProvider themeConfigProvider) {
    instance.themeConfigProvider = themeConfigProvider;
  }
}
