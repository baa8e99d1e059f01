/*
 * Stores askReviewScore through a SettingsInt delegate over storage, with 0 as default and no
 * explicit key.
 */
package com.melratec.braviria.settings

import com.melratec.braviria.storage.SettingsInt
import com.melratec.braviria.storage.StorageProvider

class ReviewScoreProviderImpl(storage: StorageProvider) : ReviewScoreProvider {

    override var askReviewScore by SettingsInt(storage, 0)
}
