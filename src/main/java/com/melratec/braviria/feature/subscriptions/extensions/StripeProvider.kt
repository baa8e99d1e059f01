package com.melratec.braviria.feature.subscriptions.extensions

import android.content.Context
import android.content.Intent
import com.melratec.braviria.feature.subscriptions.components.CardsManagerActivity
import com.melratec.braviria.settings.StripeProvider
import com.melratec.utils.fillIntentArguments

/**
 * Opens the saved cards of the stored Stripe customer; CardsManagerActivity requires the id.
 */
fun StripeProvider.cardsIntent(context: Context): Intent =
    Intent(context, CardsManagerActivity::class.java).fillIntentArguments("stripeId" to stripeId)
