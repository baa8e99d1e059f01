/*
 * Declares the single hook through which a NotificationsFragment receives its dependencies.
 */
package com.fenlevan.braviria.ui.notifications;

public interface NotificationsFragment_GeneratedInjector {
  void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
