/*
 * Serializable customer row from an installer search; its nullable fields feed the id and title
 * the searchable interface requires.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.interfaces.SearchableIdReferenceable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.random.Random

@Serializable
class InstallerCustomerSearchResult(@SerialName("id") var idValue: Long? = null,
                                    var customerId: Long? = null,
                                    var company: String? = null,
                                    var hasUsers: Boolean? = null,
                                    var brand: String? = null,
                                    var email: String? = null) : ModelV2, SearchableIdReferenceable {

    companion object {
        fun mock(): InstallerCustomerSearchResult {
            return InstallerCustomerSearchResult()
                .apply {
                    // nextInt excludes 999, so company is a number string from "0" to "998".
                    company = Random.nextInt(0, 999).toString()
                    hasUsers = true
                }

        }
    }

    /**
     * Falls back from the JSON "id" to customerId, then 0: idValue null and customerId 7 gives 7.
     */
    override val id: Long get() = idValue ?: customerId ?: 0

    override val searchTitle: String get() = company ?: ""

}
