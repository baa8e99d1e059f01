/*
 * Declares the single hook through which a PermissionsActivity receives its dependencies.
 */
package com.fenlevan.braviria.ui.permissions;

public interface PermissionsActivity_GeneratedInjector {
  void injectPermissionsActivity(PermissionsActivity permissionsActivity);
}
