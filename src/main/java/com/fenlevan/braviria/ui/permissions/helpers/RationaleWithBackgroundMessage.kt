/*
 * Builds the same comma-joined rationale log message, marked as including background location. As
 * a function object, it formats the text only when invoked.
 */
package com.fenlevan.braviria.ui.permissions.helpers

private data class RationaleWithBackgroundMessage(private val permissionsWithRationale: List<String>) :
    () -> String {
    override fun invoke(): String {
        return "LocationPermissionChecker - Should show permission rationale for ${
            permissionsWithRationale.joinToString(
                ","
            )
        } (including background)"
    }
}
