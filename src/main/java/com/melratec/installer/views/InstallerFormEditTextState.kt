package com.melratec.installer.views

/**
 * Input to InstallerFormEditText.setState; the defaults show no loading indicator and no message.
 */
data class InstallerFormEditTextState (
    val loading: Boolean = false,
    val error: String? = null,
    val success: String? = null
)
