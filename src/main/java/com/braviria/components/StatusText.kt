/*
 * Holds the message and its StatusTextType, which together drive StatusText's styling.
 */
package com.braviria.components

data class StatusText(
    val text: String,
    val type: StatusTextType
)
