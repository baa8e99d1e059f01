/*
 * Declares the one method a component implements to fill an InstallerSeriesSVariantListActivity's
 * fields.
 */
package com.melratec.installer.guides.series.s;

public interface InstallerSeriesSVariantListActivity_GeneratedInjector {
  void injectInstallerSeriesSVariantListActivity(
      InstallerSeriesSVariantListActivity installerSeriesSVariantListActivity);
}
