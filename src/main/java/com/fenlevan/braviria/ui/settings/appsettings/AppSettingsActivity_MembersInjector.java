/*
 * Fills the eleven dependency fields of an AppSettingsActivity from javax.inject Providers. The
 * Providers are fixed when the injector is built, either through the constructor or the static
 * create factory. Each injectMembers call asks every Provider for one value and hands it to a
 * field setter. The analytics value goes through BaseActivity_MembersInjector. The other ten
 * values go through this class's static inject methods, each of which is a single field assignment
 * that can also be called on its own to set one field.
 */
package com.fenlevan.braviria.ui.settings.appsettings;

import com.fenlevan.braviria.ui.domain.DriverRepository;
import com.fenlevan.braviria.ui.domain.UserRepository;
import com.braviria.components.views.BaseActivity_MembersInjector;
import com.braviria.theme.DarkModeProvider;
import com.melratec.braviria.analytics.Analytics;
import com.melratec.braviria.config.AppConfig;
import com.melratec.braviria.map.MapSettingsManager;
import com.melratec.braviria.settings.DriverProvider;
import com.melratec.braviria.settings.LoginSettingsProvider;
import com.melratec.braviria.settings.Settings;
import com.melratec.braviria.settings.SoftKeyProvider;
import com.melratec.braviria.settings.UserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingsActivity_MembersInjector implements MembersInjector<AppSettingsActivity> {
  /**
   * Each Provider field is final and is read only in injectMembers, so one injector keeps the same
   * eleven sources for every activity it fills.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<MapSettingsManager> mapSettingsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<DarkModeProvider> darkModeProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<DriverProvider> driverProvider;

  private final Provider<SoftKeyProvider> softKeyProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<LoginSettingsProvider> loginSettingsProvider;

  /**
   * Stores the Providers without calling them, so no dependency is fetched until injectMembers
   * runs. Every parameter has a distinct Provider type, so passing two of them in swapped
   * positions fails to compile.
   */
  public AppSettingsActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<MapSettingsManager> mapSettingsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<DarkModeProvider> darkModeProvider, Provider<Settings> settingsProvider,
      Provider<UserProvider> userProvider, Provider<DriverProvider> driverProvider,
      Provider<SoftKeyProvider> softKeyProvider, Provider<AppConfig> appConfigProvider,
      Provider<LoginSettingsProvider> loginSettingsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.mapSettingsProvider = mapSettingsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.darkModeProvider = darkModeProvider;
    this.settingsProvider = settingsProvider;
    this.userProvider = userProvider;
    this.driverProvider = driverProvider;
    this.softKeyProvider = softKeyProvider;
    this.appConfigProvider = appConfigProvider;
    this.loginSettingsProvider = loginSettingsProvider;
  }

  /**
   * Static factory equivalent to the constructor; it returns the MembersInjector interface so
   * callers depend only on that type.
   */
  public static MembersInjector<AppSettingsActivity> create(
      Provider<Analytics> analyticsProvider, Provider<MapSettingsManager> mapSettingsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<DarkModeProvider> darkModeProvider, Provider<Settings> settingsProvider,
      Provider<UserProvider> userProvider, Provider<DriverProvider> driverProvider,
      Provider<SoftKeyProvider> softKeyProvider, Provider<AppConfig> appConfigProvider,
      Provider<LoginSettingsProvider> loginSettingsProvider) {
    return new AppSettingsActivity_MembersInjector(analyticsProvider, mapSettingsProvider, userRepositoryProvider, driverRepositoryProvider, darkModeProvider, settingsProvider, userProvider, driverProvider, softKeyProvider, appConfigProvider, loginSettingsProvider);
  }

  /**
   * Calls get() on each Provider once per invocation, in declaration order. A scoped binding
   * therefore yields its shared instance and an unscoped one yields a new object for this
   * activity. Calling this twice on the same activity overwrites every field with newly fetched
   * values.
   */
  @Override
  public void injectMembers(AppSettingsActivity instance) {
    // Analytics is set by the base activity's own injector rather than by a setter in this class.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectMapSettings(instance, mapSettingsProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectDriverRepository(instance, driverRepositoryProvider.get());
    injectDarkModeProvider(instance, darkModeProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectUserProvider(instance, userProvider.get());
    injectDriverProvider(instance, driverProvider.get());
    injectSoftKeyProvider(instance, softKeyProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    injectLoginSettingsProvider(instance, loginSettingsProvider.get());
  }

  /**
   * Assigns straight to the activity field, so that field must be at least package-visible. Making
   * it private in AppSettingsActivity would stop this class compiling, and the same holds for
   * every setter below.
   */
  public static void injectMapSettings(AppSettingsActivity instance,
      MapSettingsManager mapSettings) {
    instance.mapSettings = mapSettings;
  }

  public static void injectUserRepository(AppSettingsActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectDriverRepository(AppSettingsActivity instance,
      DriverRepository driverRepository) {
    instance.driverRepository = driverRepository;
  }

  public static void injectDarkModeProvider(AppSettingsActivity instance,
      DarkModeProvider darkModeProvider) {
    instance.darkModeProvider = darkModeProvider;
  }

  /**
   * Like the other setters, this does no null check and stores whatever value it is given.
   */
  public static void injectSettings(AppSettingsActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectUserProvider(AppSettingsActivity instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }

  public static void injectDriverProvider(AppSettingsActivity instance,
      DriverProvider driverProvider) {
    instance.driverProvider = driverProvider;
  }

  public static void injectSoftKeyProvider(AppSettingsActivity instance,
      SoftKeyProvider softKeyProvider) {
    instance.softKeyProvider = softKeyProvider;
  }

  public static void injectAppConfig(AppSettingsActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectLoginSettingsProvider(AppSettingsActivity instance,
      LoginSettingsProvider loginSettingsProvider) {
    // injectMembers calls this setter last, so the login settings field is the final one set
    // before injection returns.
    instance.loginSettingsProvider = loginSettingsProvider;
  }
}
