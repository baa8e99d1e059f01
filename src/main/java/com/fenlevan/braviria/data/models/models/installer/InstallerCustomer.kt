/*
 * Serializable model of an installer's customer record, matched to snake_case JSON keys through
 * SerialName. Fields with no value in the input keep their defaults: 0 for the ids and null for
 * everything else. The companion's mock builds a sample instance with a nested InstallerUser.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.IdReferenceable
import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerCustomer : ModelV2,  IdReferenceable {
    /**
     * Satisfies IdReferenceable and stays 0 until decoded or set.
     */
    override var id: Long = 0

    /**
     * Read from "dealership_id" and falls back to 0 when that key is missing.
     */
    @SerialName("dealership_id")
    var dealershipId: Long = 0
    var company: String? = null
    var address: String? = null
    var address2: String? = null
    var address3: String? = null
    var county: String? = null
    var postcode: String? = null
    var country: String? = null
    var timezone: String? = null

    @SerialName("primary_phone")
    var primaryPhone: String? = null
    var fax: String? = null
    var email: String? = null
    var description: String? = null
    var texts: String? = null

    @SerialName("new_user_notify")
    var newUserNotify: Boolean? = null

    @SerialName("new_driver_notify")
    var newDriverNotify: Boolean? = null

    @SerialName("show_map_speed")
    var showMapSpeed: Boolean? = null
    var gsense: Boolean? = null

    @SerialName("invoiced_monthly")
    var invoicedMonthly: Boolean? = null
    var brand: String? = null
    /**
     * Nested object, decoded as an InstallerUser when present.
     */
    var user: InstallerUser? = null

    companion object {
        /**
         * Builds a new instance on each call with zero ids, both notify flags true and a user
         * named "Test User". Every other field stays null.
         */
        fun mock(): InstallerCustomer {
            return InstallerCustomer().apply {
                id = 0
                dealershipId = 0
                newUserNotify = true
                newDriverNotify = true
                user = InstallerUser().apply {
                    id = 0
                    fullName = "Test User"
                }
            }
        }
    }
}
