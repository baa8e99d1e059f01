/*
 * Declares the single call a component uses to fill an AlertActivity's injected fields.
 */
package com.fenlevan.braviria.ui.alerts;

public interface AlertActivity_GeneratedInjector {
  void injectAlertActivity(AlertActivity alertActivity);
}
