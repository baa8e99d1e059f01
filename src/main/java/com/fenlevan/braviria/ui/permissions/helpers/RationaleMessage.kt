/*
 * Builds a log message that lists, comma-joined, the permissions that should show a rationale. As
 * a function object, it produces the string only when invoked.
 */
package com.fenlevan.braviria.ui.permissions.helpers

private data class RationaleMessage(private val permissionsWithRationale: List<String>) :
    () -> String {
    override fun invoke(): String {
        return "LocationPermissionChecker - Should show permission rationale for ${
            permissionsWithRationale.joinToString(
                ","
            )
        }"
    }
}
