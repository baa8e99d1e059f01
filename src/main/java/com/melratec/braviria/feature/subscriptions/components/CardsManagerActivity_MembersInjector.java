/*
 * Fills the paymentsRepository and stripeProvider fields of a CardsManagerActivity from two
 * providers. injectMembers fetches one value from each provider and passes it to a static setter.
 * Each setter can also be called on its own with a ready value.
 */
package com.melratec.braviria.feature.subscriptions.components;

import com.melratec.braviria.feature.subscriptions.network.PaymentsRepository;
import com.melratec.braviria.settings.StripeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardsManagerActivity_MembersInjector implements MembersInjector<CardsManagerActivity> {
  private final Provider<PaymentsRepository> paymentsRepositoryProvider;

  private final Provider<StripeProvider> stripeProvider;

  public CardsManagerActivity_MembersInjector(Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<StripeProvider> stripeProvider) {
    this.paymentsRepositoryProvider = paymentsRepositoryProvider;
    this.stripeProvider = stripeProvider;
  }

  public static MembersInjector<CardsManagerActivity> create(
      Provider<PaymentsRepository> paymentsRepositoryProvider,
      Provider<StripeProvider> stripeProvider) {
    return new CardsManagerActivity_MembersInjector(paymentsRepositoryProvider, stripeProvider);
  }

  @Override
  public void injectMembers(CardsManagerActivity instance) {
    // The repository is fetched and set before the StripeProvider, so a failure in the second
    // provider leaves the first field already assigned.
    injectPaymentsRepository(instance, paymentsRepositoryProvider.get());
    injectStripeProvider(instance, stripeProvider.get());
  }

  public static void injectPaymentsRepository(CardsManagerActivity instance,
      PaymentsRepository paymentsRepository) {
    // Assigning the field directly needs it to be visible from this package; the write replaces
    // any earlier value.
    instance.paymentsRepository = paymentsRepository;
  }

  public static void injectStripeProvider(CardsManagerActivity instance,
      StripeProvider stripeProvider) {
    instance.stripeProvider = stripeProvider;
  }
}
