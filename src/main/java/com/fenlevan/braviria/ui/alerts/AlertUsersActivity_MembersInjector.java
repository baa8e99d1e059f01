/*
 * Fills an AlertUsersActivity's two dependency fields, analytics and the user repository, from the
 * providers given at construction. injectMembers reads each provider once per call. It sets
 * analytics through the base activity's injector and assigns the user repository directly, and
 * injectUserRepository lets other code set that field from a value it already holds.
 */
package com.fenlevan.braviria.ui.alerts;

import com.fenlevan.braviria.ui.domain.UserRepository;
import com.braviria.components.views.BaseActivity_MembersInjector;
import com.melratec.braviria.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertUsersActivity_MembersInjector implements MembersInjector<AlertUsersActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AlertUsersActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<AlertUsersActivity> create(Provider<Analytics> analyticsProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AlertUsersActivity_MembersInjector(analyticsProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(AlertUsersActivity instance) {
    // Analytics lives in the base activity, so the base injector sets it, and it is set before the
    // subclass's repository field.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(AlertUsersActivity instance,
      UserRepository userRepository) {
    // A plain field write like this only compiles if userRepository is not private and is visible
    // from this package.
    instance.userRepository = userRepository;
  }
}
