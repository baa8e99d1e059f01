/*
 * Fills the stripeProvider and paymentsRepository fields of a CheckoutActivity from two providers.
 * injectMembers takes one value from each provider and hands it to a static setter. The setters
 * can also be called directly with values obtained elsewhere.
 */
package com.melratec.braviria.feature.subscriptions.components;

import com.melratec.braviria.feature.subscriptions.network.PaymentsRepository;
import com.melratec.braviria.settings.StripeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  private final Provider<StripeProvider> stripeProvider;

  private final Provider<PaymentsRepository> paymentsRepositoryProvider;

  public CheckoutActivity_MembersInjector(Provider<StripeProvider> stripeProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider) {
    this.stripeProvider = stripeProvider;
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
  }

  public static MembersInjector<CheckoutActivity> create(
      Provider<StripeProvider> stripeProvider,
      Provider<PaymentsRepository> paymentsRepositoryProvider) {
    return new CheckoutActivity_MembersInjector(stripeProvider, paymentsRepositoryProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {
    // Unlike the cards manager injector, this one sets the StripeProvider first, so a failing
    // repository provider leaves only stripeProvider assigned.
    injectStripeProvider(instance, stripeProvider.get());
    injectPaymentsRepository(instance, paymentsRepositoryProvider.get());
  }

  public static void injectStripeProvider(CheckoutActivity instance,
      StripeProvider stripeProvider) {
    // This is a plain field write: a later call replaces the value, and null is passed through
    // without a check.
    instance.stripeProvider = stripeProvider;
  }

  public static void injectPaymentsRepository(CheckoutActivity instance,
      PaymentsRepository paymentsRepository) {
    instance.paymentsRepository = paymentsRepository;
  }
}
