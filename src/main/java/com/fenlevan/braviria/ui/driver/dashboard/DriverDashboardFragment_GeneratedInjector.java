/*
 * Declares the single call a component uses to fill a DriverDashboardFragment's injected fields.
 */
package com.fenlevan.braviria.ui.driver.dashboard;

public interface DriverDashboardFragment_GeneratedInjector {
  void injectDriverDashboardFragment(DriverDashboardFragment driverDashboardFragment);
}
