/*
 * Fills an AlertActivity's dependency fields from three providers, for analytics, alerts and
 * geofences. Each injectMembers call takes one value from each provider. The analytics value goes
 * through the base activity's injector, and the two repositories are assigned straight to fields
 * of the activity. The static inject methods set a single field from a value the caller already
 * holds, without going through a provider.
 */
package com.fenlevan.braviria.ui.alerts;

import com.fenlevan.braviria.ui.domain.AlertRepository;
import com.braviria.components.views.BaseActivity_MembersInjector;
import com.melratec.braviria.analytics.Analytics;
import com.melratec.braviria.feature.geofences.network.GeofenceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field and reads each provider only when injectMembers runs, not
 * when the class is constructed.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertActivity_MembersInjector implements MembersInjector<AlertActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AlertRepository> alertRepositoryProvider;

  private final Provider<GeofenceRepository> geofenceRepositoryProvider;

  public AlertActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<GeofenceRepository> geofenceRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.geofenceRepositoryProvider = geofenceRepositoryProvider;
  }

  public static MembersInjector<AlertActivity> create(Provider<Analytics> analyticsProvider,
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<GeofenceRepository> geofenceRepositoryProvider) {
    return new AlertActivity_MembersInjector(analyticsProvider, alertRepositoryProvider, geofenceRepositoryProvider);
  }

  @Override
  public void injectMembers(AlertActivity instance) {
    // Analytics is a superclass field, so it is set through the base activity's own injector, and
    // this happens before the two subclass fields are assigned.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAlertRepository(instance, alertRepositoryProvider.get());
    injectGeofenceRepository(instance, geofenceRepositoryProvider.get());
  }

  public static void injectAlertRepository(AlertActivity instance,
      AlertRepository alertRepository) {
    // A plain field write like this only compiles if alertRepository is not private and
    // AlertActivity is in this package.
    instance.alertRepository = alertRepository;
  }

  public static void injectGeofenceRepository(AlertActivity instance,
      GeofenceRepository geofenceRepository) {
    // The instance must not be null, or this write throws a NullPointerException.
    instance.geofenceRepository = geofenceRepository;
  }
}
