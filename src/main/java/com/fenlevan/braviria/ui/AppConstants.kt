package com.fenlevan.braviria.ui

/**
 * The brands' display names and store packages, by the brand ids that sites carry.
 * An unknown brand shows its id and is looked up under the common package prefix.
 */
object AppConstants {
    private const val PACKAGE_PREFIX = "com.melratec.braviria."

    private val names = mapOf(
        "scorpiontrack" to "ScorpionTrack",
        "fleet" to "ScorpionTrack Fleet",
        "adventure" to "Trakking Adventure"
    )

    private val packages = mapOf(
        "scorpiontrack" to PACKAGE_PREFIX + "vts"
    )

    /**
     * "adventure" gives "Trakking Adventure"; an unlisted "acme" gives "acme".
     */
    fun nameFor(brand: String): String = names[brand] ?: brand

    /**
     * "fleet" gives "com.melratec.braviria.fleet"; only "scorpiontrack" differs, mapping to
     * "com.melratec.braviria.vts".
     */
    fun packageFor(brand: String): String = packages[brand] ?: PACKAGE_PREFIX + brand
}
