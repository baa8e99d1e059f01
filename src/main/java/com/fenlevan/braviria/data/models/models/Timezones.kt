package com.fenlevan.braviria.data.models.models

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

/**
 * Model used for timezone bindings.
 */
@Serializable
class Timezones : ModelV2 {

    /**
     * Timezone bindings, empty if none were given.
     */
    var timezones: Map<String, String> = HashMap()

}
