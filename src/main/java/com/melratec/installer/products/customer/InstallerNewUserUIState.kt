package com.melratec.installer.products.customer

import com.fenlevan.braviria.data.models.models.installer.InstallerCustomerSearchResult

/**
 * Each post replaces the whole state; a null field means "not reported", not false.
 */
data class InstallerNewUserUIState(
    val error: String? = null,
    val userCreated: InstallerCustomerSearchResult?=null,
    val emailLoading: Boolean? = null,
    val emailInUse: Boolean? = null,
    val userFound: Boolean? = null
)
