/*
 * Launches block on Dispatchers.Default in GlobalScope, so the returned Job has no parent and
 * stops only when cancelled directly.
 */
package com.melratec.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("EXPERIMENTAL_API_USAGE")
inline fun doAsync(crossinline block: CoroutineScope.() -> Unit): Job = GlobalScope.launch(Dispatchers.Default) {
    block()
}
