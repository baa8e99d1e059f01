/*
 * Declares the one method a component implements to fill an InstallerSeriesSModelListActivity's
 * fields.
 */
package com.melratec.installer.guides.series.s;

public interface InstallerSeriesSModelListActivity_GeneratedInjector {
  void injectInstallerSeriesSModelListActivity(
      InstallerSeriesSModelListActivity installerSeriesSModelListActivity);
}
