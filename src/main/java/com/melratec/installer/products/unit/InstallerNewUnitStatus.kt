/*
 * Status values for the new-unit flow, with one constant, ErrorDownloadingModules.
 */
package com.melratec.installer.products.unit

enum class InstallerNewUnitStatus {
    ErrorDownloadingModules
}
