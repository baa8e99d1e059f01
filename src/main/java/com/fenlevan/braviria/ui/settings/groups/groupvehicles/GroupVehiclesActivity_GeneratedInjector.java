/*
 * Dagger component hook that fills a GroupVehiclesActivity's fields when called.
 */
package com.fenlevan.braviria.ui.settings.groups.groupvehicles;

public interface GroupVehiclesActivity_GeneratedInjector {
  void injectGroupVehiclesActivity(GroupVehiclesActivity groupVehiclesActivity);
}
