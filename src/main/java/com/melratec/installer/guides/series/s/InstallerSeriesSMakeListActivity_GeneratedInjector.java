/*
 * Declares the one method a component implements to fill an InstallerSeriesSMakeListActivity's
 * fields.
 */
package com.melratec.installer.guides.series.s;

public interface InstallerSeriesSMakeListActivity_GeneratedInjector {
  void injectInstallerSeriesSMakeListActivity(
      InstallerSeriesSMakeListActivity installerSeriesSMakeListActivity);
}
