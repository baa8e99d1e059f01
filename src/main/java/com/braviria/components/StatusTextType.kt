/*
 * Chooses the colour scheme that StatusText uses to draw a message.
 */
package com.braviria.components

enum class StatusTextType {
    Success, Warning, Error, Alert, CheckedWarning
}
