/*
 * Parses one payment plan charge from a JSON object into nullable properties. The top-level "id"
 * is read first, then the nested "attributes" object supplies every other field. Each read is
 * guarded twice: a missing key gives null without any call, and an exception during the read is
 * caught, reported and turned into null, so one bad value doesn't stop the rest. The amount,
 * nickname and id properties override members of PaymentsBasePlan, so a charge can be used
 * wherever that plan type is expected.
 */
package com.fenlevan.braviria.data.models

import com.fenlevan.braviria.data.interfaces.Model
import com.fenlevan.braviria.data.util.getBooleanOrNull
import com.fenlevan.braviria.data.util.getIntOrNull
import com.fenlevan.braviria.data.util.getJSONOrNull
import com.fenlevan.braviria.data.util.getStringOrNull
import org.json.JSONObject

/**
 * Represents a charge for a payment plan.
 */
class PaymentsCharge(json: JSONObject) : Model(json), PaymentsBasePlan {
    /**
     * All properties are nullable. Null means the key was absent, its read threw, or the helper
     * itself gave null.
     */
    var active: Boolean?
    override var amount: Int?
    var billingCycle: String?
    var brand: String?
    var currency: String?
    var monitored: Boolean?
    override var nickname: String?
    var paypalId: String?
    var productId: Int?
    var textAmount: Int?
    var taxPercentage: Int?
    var type: String?
    override var id: String?

    init {
        // Each value that fails to parse is logged and left as null
        id = if (json.has("id"))
            // Catching every Exception keeps a malformed id from aborting construction before the
            // attributes are read.
            try {
                json.getStringOrNull("id")
            } catch (e: Exception) {
                // The message names the Java type that was expected and the key, for example
                // "Error on java.lang.String, id". It goes to standard output, while the stack
                // trace goes to standard error.
                println("Error on java.lang.String, id")
                e.printStackTrace()
                null
            }
        else null

        // Unlike the scalar fields, this value is a nested object that holds the rest of the
        // charge's data.
        val attributes: JSONObject? = if (json.has("attributes"))
            try {
                json.getJSONOrNull("attributes")
            } catch (e: Exception) {
                println("Error on org.json.JSONObject, attributes")
                e.printStackTrace()
                null
            }
        else null
        // This is a hard precondition. If "attributes" is missing or failed to parse, this throws
        // NullPointerException and the object is never built. For example, {"id":"c1"} fails here
        // even though id was read. Because of this line, every later read can use attributes
        // without a null check.
        attributes!!
        active = if (attributes.has("active"))
            try {
                attributes.getBooleanOrNull("active")
            } catch (e: Exception) {
                println("Error on java.lang.Boolean, active")
                e.printStackTrace()
                null
            }
        else null
        // Amount is read as an Int, so the key must hold a value the integer helper accepts.
        amount = if (attributes.has("amount"))
            try {
                attributes.getIntOrNull("amount")
            } catch (e: Exception) {
                println("Error on java.lang.Integer, amount")
                e.printStackTrace()
                null
            }
        else null
        billingCycle = if (attributes.has("billingCycle"))
            try {
                attributes.getStringOrNull("billingCycle")
            } catch (e: Exception) {
                println("Error on java.lang.String, billingCycle")
                e.printStackTrace()
                null
            }
        else null
        brand = if (attributes.has("brand"))
            try {
                attributes.getStringOrNull("brand")
            } catch (e: Exception) {
                println("Error on java.lang.String, brand")
                e.printStackTrace()
                null
            }
        else null
        currency = if (attributes.has("currency"))
            try {
                attributes.getStringOrNull("currency")
            } catch (e: Exception) {
                println("Error on java.lang.String, currency")
                e.printStackTrace()
                null
            }
        else null
        // Monitored is read as a Boolean, like active.
        monitored = if (attributes.has("monitored"))
            try {
                attributes.getBooleanOrNull("monitored")
            } catch (e: Exception) {
                println("Error on java.lang.Boolean, monitored")
                e.printStackTrace()
                null
            }
        else null
        nickname = if (attributes.has("nickname"))
            try {
                attributes.getStringOrNull("nickname")
            } catch (e: Exception) {
                println("Error on java.lang.String, nickname")
                e.printStackTrace()
                null
            }
        else null
        paypalId = if (attributes.has("paypalId"))
            try {
                attributes.getStringOrNull("paypalId")
            } catch (e: Exception) {
                println("Error on java.lang.String, paypalId")
                e.printStackTrace()
                null
            }
        else null
        // ProductId is an Int, whereas the top-level id is a String.
        productId = if (attributes.has("productId"))
            try {
                attributes.getIntOrNull("productId")
            } catch (e: Exception) {
                println("Error on java.lang.Integer, productId")
                e.printStackTrace()
                null
            }
        else null
        textAmount = if (attributes.has("textAmount"))
            try {
                attributes.getIntOrNull("textAmount")
            } catch (e: Exception) {
                println("Error on java.lang.Integer, textAmount")
                e.printStackTrace()
                null
            }
        else null
        // TaxPercentage is held as a whole number.
        taxPercentage = if (attributes.has("taxPercentage"))
            try {
                attributes.getIntOrNull("taxPercentage")
            } catch (e: Exception) {
                println("Error on java.lang.Integer, taxPercentage")
                e.printStackTrace()
                null
            }
        else null
        // Type is the last field parsed. Once it is read, every property has a value or null.
        type = if (attributes.has("type"))
            try {
                attributes.getStringOrNull("type")
            } catch (e: Exception) {
                println("Error on java.lang.String, type")
                e.printStackTrace()
                null
            }
        else null
    }

    /**
     * Every call returns null, whatever the parsed fields hold.
     */
    override fun toJSON(): JSONObject? {
        return null
    }
}
