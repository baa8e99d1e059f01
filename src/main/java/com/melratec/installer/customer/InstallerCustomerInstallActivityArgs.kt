/*
 * Parcelable launch option choosing whether the install flow shows sign-up.
 */
package com.melratec.installer.customer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstallerCustomerInstallActivityArgs(val showSignUp: Boolean) : Parcelable
