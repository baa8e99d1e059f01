/*
 * Declares the one method a component implements to fill an
 * InstallerSeriesXVehicleTypeListActivity's fields.
 */
package com.melratec.installer.guides.series.x;

public interface InstallerSeriesXVehicleTypeListActivity_GeneratedInjector {
  void injectInstallerSeriesXVehicleTypeListActivity(
      InstallerSeriesXVehicleTypeListActivity installerSeriesXVehicleTypeListActivity);
}
