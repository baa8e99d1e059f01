/*
 * Fills a GroupsActivity's three dependencies from javax.inject Providers that are held from
 * construction onward. Each injectMembers call fetches one value per Provider and assigns it.
 * Analytics goes through BaseActivity_MembersInjector, while the vehicle group repository and user
 * provider go through this class's static setters.
 */
package com.fenlevan.braviria.ui.settings.groups;

import com.fenlevan.braviria.ui.domain.VehicleGroupRepository;
import com.braviria.components.views.BaseActivity_MembersInjector;
import com.melratec.braviria.analytics.Analytics;
import com.melratec.braviria.settings.UserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupsActivity_MembersInjector implements MembersInjector<GroupsActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<VehicleGroupRepository> vehicleGroupRepositoryProvider;

  private final Provider<UserProvider> userProvider;

  /**
   * Only stores the Providers; nothing is fetched until injectMembers runs.
   */
  public GroupsActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<VehicleGroupRepository> vehicleGroupRepositoryProvider,
      Provider<UserProvider> userProvider) {
    this.analyticsProvider = analyticsProvider;
    this.vehicleGroupRepositoryProvider = vehicleGroupRepositoryProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<GroupsActivity> create(Provider<Analytics> analyticsProvider,
      Provider<VehicleGroupRepository> vehicleGroupRepositoryProvider,
      Provider<UserProvider> userProvider) {
    return new GroupsActivity_MembersInjector(analyticsProvider, vehicleGroupRepositoryProvider, userProvider);
  }

  /**
   * Each call fetches all three values again, so injecting the same activity twice replaces its
   * fields.
   */
  @Override
  public void injectMembers(GroupsActivity instance) {
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectVehicleGroupRepository(instance, vehicleGroupRepositoryProvider.get());
    injectUserProvider(instance, userProvider.get());
  }

  /**
   * Direct field assignment, so GroupsActivity must keep this field non-private.
   */
  public static void injectVehicleGroupRepository(GroupsActivity instance,
      VehicleGroupRepository vehicleGroupRepository) {
    instance.vehicleGroupRepository = vehicleGroupRepository;
  }

  /**
   * The same rule applies to userProvider, and the value is stored unchecked, null included.
   */
  public static void injectUserProvider(GroupsActivity instance, UserProvider userProvider) {
    instance.userProvider = userProvider;
  }
}
