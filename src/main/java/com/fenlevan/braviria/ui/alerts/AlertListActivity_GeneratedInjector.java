/*
 * Declares the single call a component uses to fill an AlertListActivity's injected fields.
 */
package com.fenlevan.braviria.ui.alerts;

public interface AlertListActivity_GeneratedInjector {
  void injectAlertListActivity(AlertListActivity alertListActivity);
}
