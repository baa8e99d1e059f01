/*
 * Builds a payment plan from a JSON record, with every field starting as null. The constructor
 * reads "id" from the top level and all other fields from the nested "attributes" object. Each
 * read goes through readField, so a missing or unreadable key leaves only that field null rather
 * than failing the whole parse.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import org.json.JSONObject

/**
 * Reads [key] with [getter] if present; a failed read is logged and yields null.
 */
private inline fun <reified T : Any> JSONObject.readField(key: String, getter: JSONObject.(String) -> T?): T? {
    // Checking has first means an absent key returns null without calling the getter or logging
    // anything.
    if (!has(key)) return null
    return try {
        getter(key)
    } catch (e: Exception) {
        // javaObjectType gives the boxed class, so a failed Int read of "amount" prints "Error on
        // java.lang.Integer, amount".
        println("Error on ${T::class.javaObjectType.name}, $key")
        e.printStackTrace()
        null
    }
}

class PaymentsPlan(json: JSONObject) : Model(json), PaymentsBasePlan {
    var active: Boolean? = null
    var added: String? = null
    override var amount: Int? = null
    var billingCycle: String? = null
    var internalOnly: Boolean? = null
    var brand: String? = null
    var currency: String? = null
    override var id: String? = null
    var monitored: Boolean? = null
    override var nickname: String? = null
    var paypalId: String? = null
    var productId: Int? = null
    var stripeId: String? = null
    var taxPercentage: Int? = null
    var type: String? = null

    init {
        id = json.readField("id") { getStringOrNull(it) }
        // Unlike the other fields, attributes is required: if it is absent or unreadable, the !!
        // throws a NullPointerException and the plan is not constructed.
        val attributes = json.readField("attributes") { getJSONOrNull(it) }!!
        active = attributes.readField("active") { getBooleanOrNull(it) }
        added = attributes.readField("added") { getStringOrNull(it) }
        amount = attributes.readField("amount") { getIntOrNull(it) }
        billingCycle = attributes.readField("billingCycle") { getStringOrNull(it) }
        internalOnly = attributes.readField("internalOnly") { getBooleanOrNull(it) }
        brand = attributes.readField("brand") { getStringOrNull(it) }
        currency = attributes.readField("currency") { getStringOrNull(it) }
        monitored = attributes.readField("monitored") { getBooleanOrNull(it) }
        nickname = attributes.readField("nickname") { getStringOrNull(it) }
        paypalId = attributes.readField("paypalId") { getStringOrNull(it) }
        productId = attributes.readField("productId") { getIntOrNull(it) }
        stripeId = attributes.readField("stripeId") { getStringOrNull(it) }
        taxPercentage = attributes.readField("taxPercentage") { getIntOrNull(it) }
        type = attributes.readField("type") { getStringOrNull(it) }
    }

    override fun toJSON(): JSONObject? {
        return null
    }
}
