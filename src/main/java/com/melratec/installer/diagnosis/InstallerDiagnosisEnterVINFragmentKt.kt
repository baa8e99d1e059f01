/*
 * Checks whether a string can be a VIN by length alone.
 */
@file:JvmName("InstallerDiagnosisEnterVINFragmentKt")

package com.melratec.installer.diagnosis

internal fun String.isValidVIN() = (this.length == 17);
