/*
 * Declares one method that takes a SubscriptionCouponsFragment for member injection.
 */
package com.melratec.braviria.feature.subscriptions.components;

public interface SubscriptionCouponsFragment_GeneratedInjector {
  void injectSubscriptionCouponsFragment(SubscriptionCouponsFragment subscriptionCouponsFragment);
}
