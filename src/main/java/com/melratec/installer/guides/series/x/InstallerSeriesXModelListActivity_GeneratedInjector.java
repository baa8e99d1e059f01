/*
 * Declares the one method a component implements to fill an InstallerSeriesXModelListActivity's
 * fields.
 */
package com.melratec.installer.guides.series.x;

public interface InstallerSeriesXModelListActivity_GeneratedInjector {
  void injectInstallerSeriesXModelListActivity(
      InstallerSeriesXModelListActivity installerSeriesXModelListActivity);
}
