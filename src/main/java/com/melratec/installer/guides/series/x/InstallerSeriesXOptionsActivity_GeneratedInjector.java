/*
 * Declares the one method a component implements to fill an InstallerSeriesXOptionsActivity's
 * fields.
 */
package com.melratec.installer.guides.series.x;

public interface InstallerSeriesXOptionsActivity_GeneratedInjector {
  void injectInstallerSeriesXOptionsActivity(
      InstallerSeriesXOptionsActivity installerSeriesXOptionsActivity);
}
