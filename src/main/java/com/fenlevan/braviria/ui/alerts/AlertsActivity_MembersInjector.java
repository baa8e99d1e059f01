/*
 * Fills an AlertsActivity's three dependency fields, analytics, the alert repository and a vehicle
 * provider, from providers given at construction. Each injectMembers call reads every provider
 * once. It sets analytics through the base activity's injector and assigns the other two values
 * straight to the activity's fields. The static inject methods set a single field from a value the
 * caller already holds.
 */
package com.fenlevan.braviria.ui.alerts;

import com.fenlevan.braviria.ui.domain.AlertRepository;
import com.braviria.components.views.BaseActivity_MembersInjector;
import com.melratec.braviria.analytics.Analytics;
import com.melratec.braviria.data.vehicle.VehicleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertsActivity_MembersInjector implements MembersInjector<AlertsActivity> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AlertRepository> alertRepositoryProvider;

  // Despite its name, this field holds a Provider of VehicleProvider, not a VehicleProvider
  // itself, and a VehicleProvider instance is only obtained when get() is called.
  private final Provider<VehicleProvider> vehicleProvider;

  public AlertsActivity_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<VehicleProvider> vehicleProvider) {
    this.analyticsProvider = analyticsProvider;
    this.alertRepositoryProvider = alertRepositoryProvider;
    this.vehicleProvider = vehicleProvider;
  }

  public static MembersInjector<AlertsActivity> create(Provider<Analytics> analyticsProvider,
      Provider<AlertRepository> alertRepositoryProvider,
      Provider<VehicleProvider> vehicleProvider) {
    return new AlertsActivity_MembersInjector(analyticsProvider, alertRepositoryProvider, vehicleProvider);
  }

  @Override
  public void injectMembers(AlertsActivity instance) {
    // The superclass analytics field is set first, before the two fields that AlertsActivity
    // declares.
    BaseActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    injectAlertRepository(instance, alertRepositoryProvider.get());
    injectVehicleProvider(instance, vehicleProvider.get());
  }

  public static void injectAlertRepository(AlertsActivity instance,
      AlertRepository alertRepository) {
    instance.alertRepository = alertRepository;
  }

  public static void injectVehicleProvider(AlertsActivity instance,
      VehicleProvider vehicleProvider) {
    // This parameter has the same name as the instance field, so inside this static method the
    // name refers only to the argument.
    instance.vehicleProvider = vehicleProvider;
  }
}
