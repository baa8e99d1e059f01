/*
 * Declares one method that takes a CheckoutActivity for member injection.
 */
package com.melratec.braviria.feature.subscriptions.components;

public interface CheckoutActivity_GeneratedInjector {
  void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
