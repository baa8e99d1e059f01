/*
 * Lookup outcomes that InstallerFindUnit maps to a status message and colour.
 */
package com.melratec.installer.products.unit

enum class InstallerFindUnitStatus {
    ErrorInvalidCode,
    ErrorUnitInUse,
    ErrorUnitNotFound,
    ErrorGeneric,
    SuccessNotAvailable,
    SuccessAvailable,
    Loading,
    Idle
}
