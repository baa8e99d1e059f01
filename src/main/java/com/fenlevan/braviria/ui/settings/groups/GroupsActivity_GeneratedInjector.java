/*
 * Dagger component hook that fills a GroupsActivity's fields when called.
 */
package com.fenlevan.braviria.ui.settings.groups;

public interface GroupsActivity_GeneratedInjector {
  void injectGroupsActivity(GroupsActivity groupsActivity);
}
