package com.braviria.components

// Empty text change callback for SquareTextField
internal object SquareTextFieldLambda {
    /**
     * Discards the new text, so a SquareTextField using it never updates state.
     */
    val ignoreValueChange = { it: String ->
    }
}
