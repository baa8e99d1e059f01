/*
 * Declares the single hook through which an AccountSettingsActivity receives its dependencies.
 */
package com.fenlevan.braviria.ui.settings.accountsettings;

public interface AccountSettingsActivity_GeneratedInjector {
  void injectAccountSettingsActivity(AccountSettingsActivity accountSettingsActivity);
}
