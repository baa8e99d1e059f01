/*
 * A DNA create request counts as valid only when its code is neither null nor empty.
 */
package com.melratec.installer.extensions

import com.fenlevan.braviria.data.models.models.installer.InstallerCreateDNARequest

fun InstallerCreateDNARequest.isValid(): Boolean = !code.isNullOrEmpty()
