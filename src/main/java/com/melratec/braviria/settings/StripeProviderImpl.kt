/*
 * Backs stripeEphemerealKey and stripeId with SettingsString delegates on the given storage, both
 * defaulting to null; only stripeId names an explicit storage key.
 */
package com.melratec.braviria.settings

import com.melratec.braviria.storage.SettingsString
import com.melratec.braviria.storage.StorageProvider

class StripeProviderImpl(storage: StorageProvider) : StripeProvider {

    override var stripeEphemerealKey by SettingsString(storage, null)
    override var stripeId by SettingsString(storage, null, "settings.stripe_id")
}
