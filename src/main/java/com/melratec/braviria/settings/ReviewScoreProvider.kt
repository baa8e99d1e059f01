/*
 * Exposes askReviewScore, a read-write integer kept in settings.
 */
package com.melratec.braviria.settings

interface ReviewScoreProvider {
    var askReviewScore: Int
}
