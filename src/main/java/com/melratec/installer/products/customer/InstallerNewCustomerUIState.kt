package com.melratec.installer.products.customer

import com.fenlevan.braviria.data.models.models.installer.InstallerCreateCustomerResult
import com.fenlevan.braviria.data.models.models.installer.InstallerCustomerSearchResult
import com.melratec.installer.extensions.Event

/**
 * Every field defaults to null, so each posted state carries only what it sets. The error and the
 * found customer are events, shown once even when the state is delivered again to a new view.
 */
data class InstallerNewCustomerUIState (
    val error : Event<String>? = null,
    val customerCreated: InstallerCreateCustomerResult? = null,
    val emailLoading : Boolean? = null,
    val emailInUse : Boolean? = null,
    val customerFound : Event<InstallerCustomerSearchResult>? = null
)
