/*
 * Declares the one method a component implements to fill an InstallerSeriesXYearListActivity's
 * fields.
 */
package com.melratec.installer.guides.series.x;

public interface InstallerSeriesXYearListActivity_GeneratedInjector {
  void injectInstallerSeriesXYearListActivity(
      InstallerSeriesXYearListActivity installerSeriesXYearListActivity);
}
