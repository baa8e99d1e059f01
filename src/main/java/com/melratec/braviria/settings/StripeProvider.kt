/*
 * Exposes the nullable stripeEphemerealKey and stripeId strings as read-write settings.
 */
package com.melratec.braviria.settings

interface StripeProvider {

    var stripeEphemerealKey: String?
    var stripeId: String?
}
