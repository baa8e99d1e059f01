/*
 * Declares the single hook through which a SettingsFragment receives its dependencies.
 */
package com.fenlevan.braviria.ui.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
