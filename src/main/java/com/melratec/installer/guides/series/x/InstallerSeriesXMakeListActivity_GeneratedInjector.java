/*
 * Declares the one method a component implements to fill an InstallerSeriesXMakeListActivity's
 * fields.
 */
package com.melratec.installer.guides.series.x;

public interface InstallerSeriesXMakeListActivity_GeneratedInjector {
  void injectInstallerSeriesXMakeListActivity(
      InstallerSeriesXMakeListActivity installerSeriesXMakeListActivity);
}
