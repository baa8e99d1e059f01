/*
 * Wraps a value so that contentIfNotHandled yields it only on the first read and null afterwards,
 * while peekContent always returns it.
 */
package com.melratec.installer.extensions

open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
