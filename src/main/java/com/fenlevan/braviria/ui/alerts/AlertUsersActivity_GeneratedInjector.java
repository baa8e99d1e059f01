/*
 * Declares the single call a component uses to fill an AlertUsersActivity's injected fields.
 */
package com.fenlevan.braviria.ui.alerts;

public interface AlertUsersActivity_GeneratedInjector {
  void injectAlertUsersActivity(AlertUsersActivity alertUsersActivity);
}
