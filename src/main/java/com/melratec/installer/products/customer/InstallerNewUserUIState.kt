package com.melratec.installer.products.customer

import com.fenlevan.braviria.data.models.models.installer.InstallerCustomerSearchResult
import com.melratec.installer.extensions.Event

/**
 * Each post replaces the whole state; a null field means "not reported", not false. The error is
 * an event, shown once even when the state is delivered again to a new view.
 */
data class InstallerNewUserUIState(
    val error: Event<String>? = null,
    val userCreated: InstallerCustomerSearchResult?=null,
    val emailLoading: Boolean? = null,
    val emailInUse: Boolean? = null,
    val userFound: Boolean? = null
)
