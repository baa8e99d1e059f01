/*
 * Declares the one method a component implements to fill an InstallerSeriesXVariantListActivity's
 * fields.
 */
package com.melratec.installer.guides.series.x;

public interface InstallerSeriesXVariantListActivity_GeneratedInjector {
  void injectInstallerSeriesXVariantListActivity(
      InstallerSeriesXVariantListActivity installerSeriesXVariantListActivity);
}
