/*
 * Pairs an InstallerCustomer with an InstallerAuth as one serializable ModelV2, each field encoded
 * through its own named serializer; both default to null, and mock() fills them for sample data.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.InstallerAuthSerializer
import com.fenlevan.braviria.data.models.models.serializers.InstallerCustomerSerializer
import kotlinx.serialization.Serializable

@Serializable
class InstallerCreateCustomerResult : ModelV2 {
    @Serializable(with = InstallerCustomerSerializer::class) var customer: InstallerCustomer? = null
    @Serializable(with = InstallerAuthSerializer::class) var auth: InstallerAuth? = null

    companion object {
        /**
         * Builds a new instance and sets both fields from each type's own mock(), so neither field
         * is left null.
         */
        fun mock(): InstallerCreateCustomerResult {
            return InstallerCreateCustomerResult().apply {
                this.customer = InstallerCustomer.mock()
                this.auth = InstallerAuth.mock()
            }
        }
    }
}
