/*
 * Declares the one method a component uses to inject an InstallerCustomerInstallActivity.
 */
package com.melratec.installer.customer;

public interface InstallerCustomerInstallActivity_GeneratedInjector {
  void injectInstallerCustomerInstallActivity(
      InstallerCustomerInstallActivity installerCustomerInstallActivity);
}
