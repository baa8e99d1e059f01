/*
 * Declares one method that takes a CardsManagerActivity for member injection.
 */
package com.melratec.braviria.feature.subscriptions.components;

public interface CardsManagerActivity_GeneratedInjector {
  void injectCardsManagerActivity(CardsManagerActivity cardsManagerActivity);
}
