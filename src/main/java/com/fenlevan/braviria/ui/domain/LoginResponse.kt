/*
 * Pairs a login status with an error message that may be null.
 */
package com.fenlevan.braviria.ui.domain

data class LoginResponse(
    val status: AuthRepository.LoginStatus,
    val error: String?
)
