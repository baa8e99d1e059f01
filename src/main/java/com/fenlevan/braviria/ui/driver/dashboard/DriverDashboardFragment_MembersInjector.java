/*
 * Fills a DriverDashboardFragment's analytics and driver repository fields from the providers
 * given at construction. injectMembers reads each provider once per call. Analytics belongs to the
 * drawer fragment base class, so that class's injector sets it, and the driver repository is
 * assigned directly to the fragment. injectDriverRepository sets that one field from a value the
 * caller already holds.
 */
package com.fenlevan.braviria.ui.driver.dashboard;

import com.fenlevan.braviria.ui.BaseDrawerFragment_MembersInjector;
import com.fenlevan.braviria.ui.domain.DriverRepository;
import com.melratec.braviria.analytics.Analytics;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DriverDashboardFragment_MembersInjector implements MembersInjector<DriverDashboardFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<DriverRepository> driverRepositoryProvider;

  public DriverDashboardFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<DriverRepository> driverRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
  }

  public static MembersInjector<DriverDashboardFragment> create(
      Provider<Analytics> analyticsProvider, Provider<DriverRepository> driverRepositoryProvider) {
    return new DriverDashboardFragment_MembersInjector(analyticsProvider, driverRepositoryProvider);
  }

  @Override
  public void injectMembers(DriverDashboardFragment instance) {
    // The superclass analytics field is set before the fragment's own repository field.
    BaseDrawerFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectDriverRepository(instance, driverRepositoryProvider.get());
  }

  public static void injectDriverRepository(DriverDashboardFragment instance,
      DriverRepository driverRepository) {
    // A plain field write like this only compiles if driverRepository is not private and is
    // visible from this package.
    instance.driverRepository = driverRepository;
  }
}
