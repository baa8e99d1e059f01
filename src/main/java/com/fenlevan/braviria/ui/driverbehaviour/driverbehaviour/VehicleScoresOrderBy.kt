package com.fenlevan.braviria.ui.driverbehaviour.driverbehaviour

enum class VehicleScoresOrderBy {
    // Sort by highest Score -> lowest Score
    HIGH_TO_LOW,
    // Sort by lowest Score -> highest Score
    LOW_TO_HIGH,
    // No sorting (default order)
    DEFAULT;

    /**
     * Steps in a three-state cycle: DEFAULT, then HIGH_TO_LOW, then LOW_TO_HIGH, then back to
     * DEFAULT.
     */
    fun nextOrder(): VehicleScoresOrderBy {
        return when (this) {
            DEFAULT -> HIGH_TO_LOW
            HIGH_TO_LOW -> LOW_TO_HIGH
            LOW_TO_HIGH -> DEFAULT
        }
    }
}
