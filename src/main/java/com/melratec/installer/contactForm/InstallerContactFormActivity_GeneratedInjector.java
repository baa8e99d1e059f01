/*
 * Declares the one method a component uses to inject an InstallerContactFormActivity.
 */
package com.melratec.installer.contactForm;

public interface InstallerContactFormActivity_GeneratedInjector {
  void injectInstallerContactFormActivity(InstallerContactFormActivity installerContactFormActivity);
}
