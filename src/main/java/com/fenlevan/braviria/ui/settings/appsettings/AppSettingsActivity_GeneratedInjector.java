/*
 * Dagger component hook that fills an AppSettingsActivity's fields when called.
 */
package com.fenlevan.braviria.ui.settings.appsettings;

public interface AppSettingsActivity_GeneratedInjector {
  void injectAppSettingsActivity(AppSettingsActivity appSettingsActivity);
}
