package com.melratec.installer.products.customer

import com.fenlevan.braviria.data.models.models.installer.InstallerCreateCustomerResult
import com.fenlevan.braviria.data.models.models.installer.InstallerCustomerSearchResult

/**
 * Every field defaults to null, so each posted state carries only what it sets.
 */
data class InstallerNewCustomerUIState (
    val error : String? = null,
    val customerCreated: InstallerCreateCustomerResult? = null,
    val emailLoading : Boolean? = null,
    val emailInUse : Boolean? = null,
    val customerFound : InstallerCustomerSearchResult? = null
)
