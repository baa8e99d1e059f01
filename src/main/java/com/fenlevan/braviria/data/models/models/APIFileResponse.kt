/*
 * Pairs an optional File with an optional error message, both null by default.
 */
package com.fenlevan.braviria.data.models.models

import java.io.File

data class APIFileResponse(val file: File? = null, val error: String? = null)
