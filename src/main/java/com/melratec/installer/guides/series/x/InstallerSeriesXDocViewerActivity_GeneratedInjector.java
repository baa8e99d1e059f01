/*
 * Declares the one method a component implements to fill an InstallerSeriesXDocViewerActivity's
 * fields.
 */
package com.melratec.installer.guides.series.x;

public interface InstallerSeriesXDocViewerActivity_GeneratedInjector {
  void injectInstallerSeriesXDocViewerActivity(
      InstallerSeriesXDocViewerActivity installerSeriesXDocViewerActivity);
}
