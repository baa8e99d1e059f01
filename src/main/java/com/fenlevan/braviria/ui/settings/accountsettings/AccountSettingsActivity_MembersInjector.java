/*
 * Injects an AccountSettingsActivity with ten collaborators: analytics; the user, driver, customer
 * and config repositories; a credentials manager; user and driver providers; settings; and app
 * config. Each arrives as a Provider stored at construction, and injectMembers resolves them one
 * at a time in that order. Analytics belongs to the BaseActivity superclass, so it is set through
 * BaseActivity_MembersInjector's static setter. The other nine go through this class's own static
 * setters, which assign package-visible fields directly. Hilt_AccountSettingsActivity requests
 * injection through the AccountSettingsActivity_GeneratedInjector interface once the activity's
 * context is available.
 */
package com.fenlevan.braviria.ui.settings.accountsettings;

import com.fenlevan.braviria.ui.domain.ConfigRepository;
import com.fenlevan.braviria.ui.domain.DriverRepository;
import com.fenlevan.braviria.ui.domain.UserRepository;
import com.fenlevan.braviria.ui.storage.CredentialsManager;
import com.braviria.components.views.BaseActivity_MembersInjector;
import com.melratec.braviria.analytics.Analytics;
import com.melratec.braviria.config.AppConfig;
import com.melratec.braviria.data.customer.CustomerRepository;
import com.melratec.braviria.settings.DriverProvider;
import com.melratec.braviria.settings.Settings;
import com.melratec.braviria.settings.UserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingsActivity_MembersInjector implements MembersInjector<AccountSettingsActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CredentialsManager> credentialsManagerProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<DriverProvider> driverProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<AppConfig> appConfigProvider;

  /**
   * Every parameter is a Provider with a different type argument, so the ten cannot be passed in
   * the wrong order without a compile error. Providers are only stored here; none is queried until
   * injectMembers.
   */
  public AccountSettingsActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CredentialsManager> credentialsManagerProvider, Provider<UserProvider> userProvider,
      Provider<DriverProvider> driverProvider, Provider<Settings> settingsProvider,
      Provider<AppConfig> appConfigProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.credentialsManagerProvider = credentialsManagerProvider;
    this.userProvider = userProvider;
    this.driverProvider = driverProvider;
    this.settingsProvider = settingsProvider;
    this.appConfigProvider = appConfigProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers and not the
   * provider fields.
   */
  public static MembersInjector<AccountSettingsActivity> create(
      Provider<Analytics> analyticsProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DriverRepository> driverRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CredentialsManager> credentialsManagerProvider, Provider<UserProvider> userProvider,
      Provider<DriverProvider> driverProvider, Provider<Settings> settingsProvider,
      Provider<AppConfig> appConfigProvider) {
    return new AccountSettingsActivity_MembersInjector(analyticsProvider, userRepositoryProvider, driverRepositoryProvider, customerRepositoryProvider, configRepositoryProvider, credentialsManagerProvider, userProvider, driverProvider, settingsProvider, appConfigProvider);
  }

  /**
   * Makes ten get() calls per invocation. If one throws, the fields after it keep their previous
   * values, so an activity can end up only partly injected. The superclass analytics field is
   * always written first.
   */
  @Override
  public void injectMembers(AccountSettingsActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectDriverRepository(instance, driverRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectCredentialsManager(instance, credentialsManagerProvider.get());
    injectUserProvider(instance, userProvider.get());
    injectDriverProvider(instance, driverProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  /**
   * Each setter overwrites whatever the field held, so a second injectMembers call replaces every
   * dependency with new get() results.
   */
  public static void injectUserRepository(AccountSettingsActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectDriverRepository(AccountSettingsActivity instance,
      DriverRepository driverRepository) {
    instance.driverRepository = driverRepository;
  }

  public static void injectCustomerRepository(AccountSettingsActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectConfigRepository(AccountSettingsActivity instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  /**
   * Stores the credentials manager on the activity exactly as given, with no null check.
   */
  public static void injectCredentialsManager(AccountSettingsActivity instance,
      CredentialsManager credentialsManager) {
    instance.credentialsManager = credentialsManager;
  }

  public static void injectUserProvider(AccountSettingsActivity instance,
      UserProvider userProvider) {
    instance.userProvider = userProvider;
  }

  public static void injectDriverProvider(AccountSettingsActivity instance,
      DriverProvider driverProvider) {
    instance.driverProvider = driverProvider;
  }

  /**
   * The field is named settings while the provider field is settingsProvider. These setters are
   * public static, so one field can be set without a full injector.
   */
  public static void injectSettings(AccountSettingsActivity instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectAppConfig(AccountSettingsActivity instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
