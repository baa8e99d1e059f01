/*
 * Declares the single call a component uses to fill an AlertsActivity's injected fields.
 */
package com.fenlevan.braviria.ui.alerts;

public interface AlertsActivity_GeneratedInjector {
  void injectAlertsActivity(AlertsActivity alertsActivity);
}
