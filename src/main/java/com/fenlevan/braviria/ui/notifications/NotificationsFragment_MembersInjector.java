/*
 * Fills a NotificationsFragment's dependency fields from four javax.inject providers held since
 * construction. injectMembers asks each provider for one value and hands it to a static setter. It
 * sets the analytics field owned by the drawer base class first, through
 * BaseDrawerFragment_MembersInjector, and then the fragment's own three fields. The static setters
 * can also be called alone to set one field without building an injector.
 */
package com.fenlevan.braviria.ui.notifications;

import com.fenlevan.braviria.ui.BaseDrawerFragment_MembersInjector;
import com.fenlevan.braviria.ui.domain.AlertEventRepository;
import com.melratec.braviria.analytics.Analytics;
import com.melratec.braviria.settings.AlertEventProvider;
import com.melratec.braviria.settings.UserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AlertEventRepository> alertEventRepositoryProvider;

  private final Provider<AlertEventProvider> alertEventProvider;

  private final Provider<UserProvider> userProvider;

  public NotificationsFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<AlertEventRepository> alertEventRepositoryProvider,
      Provider<AlertEventProvider> alertEventProvider, Provider<UserProvider> userProvider) {
    this.analyticsProvider = analyticsProvider;
    this.alertEventRepositoryProvider = alertEventRepositoryProvider;
    this.alertEventProvider = alertEventProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<Analytics> analyticsProvider,
      Provider<AlertEventRepository> alertEventRepositoryProvider,
      Provider<AlertEventProvider> alertEventProvider, Provider<UserProvider> userProvider) {
    return new NotificationsFragment_MembersInjector(analyticsProvider, alertEventRepositoryProvider, alertEventProvider, userProvider);
  }

  /**
   * Each call runs get() on all four providers again. Fields are written in the order shown, so a
   * provider that throws leaves its field and every later one unchanged.
   */
  @Override
  public void injectMembers(NotificationsFragment instance) {
    BaseDrawerFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAlertEventRepository(instance, alertEventRepositoryProvider.get());
    injectAlertEventProvider(instance, alertEventProvider.get());
    injectUserProvider(instance, userProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the fragment's field must stay visible to
   * this package; making it private would stop this setter compiling.
   */
  public static void injectAlertEventRepository(NotificationsFragment instance,
      AlertEventRepository alertEventRepository) {
    instance.alertEventRepository = alertEventRepository;
  }

  public static void injectAlertEventProvider(NotificationsFragment instance,
      AlertEventProvider alertEventProvider) {
    instance.alertEventProvider = alertEventProvider;
  }

  public static void injectUserProvider(NotificationsFragment instance,
      UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
