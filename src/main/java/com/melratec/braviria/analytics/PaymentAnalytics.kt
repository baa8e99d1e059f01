/*
 * Reports the subscription purchase funnel to Firebase as its standard e-commerce events: list
 * viewed, plan selected, checkout begun, payment info added and purchase made. Callers pass each
 * plan as a Bundle of item fields. These methods only wrap the plans in ITEMS arrays and add list,
 * currency, value and coupon parameters.
 */
package com.melratec.braviria.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent

class PaymentAnalytics(val firebaseAnalytics: FirebaseAnalytics) {
    /**
     * These are key strings equal to Firebase's item parameter names.
     */
    companion object {
        const val ITEM_ID = "item_id";
        const val ITEM_NAME = "item_name";
        const val ITEM_BRAND = "item_brand";
        const val ITEM_CATEGORY = "item_category";
        const val PRICE = "price";
    }

    fun logProductListView(plans: Array<Bundle>) {
        // Each plan Bundle is changed in place to carry its 0-based position under "index", so
        // three plans get 0, 1 and 2. An empty array logs an empty ITEMS list.
        var newlist = arrayOf<Bundle>()
        var index = 0
        for (plan in plans) {
            plan.putLong("index", index.toLong())
            newlist = newlist.plus(plan)
            index++
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST) {
            // Uses the same list id and name as logProductSelected.
            param(FirebaseAnalytics.Param.ITEM_LIST_ID, "L001")
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Subscriptions")
            param(FirebaseAnalytics.Param.ITEMS, newlist)
        }
    }

    fun logProductSelected(plan: Bundle) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_LIST_ID, "L001")
            param(FirebaseAnalytics.Param.ITEM_LIST_NAME, "Subscriptions")
            // The single plan goes in as a one-element ITEMS array.
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(plan))
        }
    }

    fun logProductCheckoutInitiated(plan: Bundle, currency: String, amount: String, coupon: String?) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT) {
            param(FirebaseAnalytics.Param.CURRENCY, currency)
            // The amount is sent as the string it was given.
            param(FirebaseAnalytics.Param.VALUE, amount)
            // A null coupon leaves the parameter out instead of sending it empty.
            if (coupon != null) {
                param(FirebaseAnalytics.Param.COUPON, coupon)
            }
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(plan))
        }
    }

    fun logProductAddedPaymentInfo(plan: Bundle, currency: String, amount: String, coupon: String?) {
        // Same parameters as checkout; only the event name differs.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO) {
            param(FirebaseAnalytics.Param.CURRENCY, currency)
            param(FirebaseAnalytics.Param.VALUE, amount)
            if (coupon != null) {
                param(FirebaseAnalytics.Param.COUPON, coupon)
            }
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(plan))
        }
    }

    fun logProductPurchase(plan: Bundle, currency: String, amount: String, coupon: String?) {
        // The same parameter set again, under the purchase event.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE) {
            param(FirebaseAnalytics.Param.CURRENCY, currency)
            param(FirebaseAnalytics.Param.VALUE, amount)
            if (coupon != null) {
                param(FirebaseAnalytics.Param.COUPON, coupon)
            }
            param(FirebaseAnalytics.Param.ITEMS, arrayOf(plan))
        }
    }
}
