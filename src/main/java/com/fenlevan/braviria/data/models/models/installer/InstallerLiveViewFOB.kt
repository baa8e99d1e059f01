package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import kotlinx.serialization.Serializable

/**
 * A key fob seen by the installer's phone, sent within InstallerLiveViewRequest.
 */
@Serializable
class InstallerLiveViewFOB : ModelV2 {
    /**
     * The fob's id as a string; null when the key is absent.
     */
    var id: String? = null

    /**
     * When the fob was seen, as a Unix timestamp in seconds.
     */
    var discovered: Long? = null
}
