/*
 * Declares one method that takes a SubscriptionConfirmView for member injection.
 */
package com.melratec.braviria.feature.subscriptions.components;

public interface SubscriptionConfirmView_GeneratedInjector {
  void injectSubscriptionConfirmView(SubscriptionConfirmView subscriptionConfirmView);
}
