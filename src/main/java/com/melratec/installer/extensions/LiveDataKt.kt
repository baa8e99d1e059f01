/*
 * Delivers only the first value a LiveData emits to the given observer and then unregisters, while
 * the owner's lifecycle still controls when that delivery happens.
 */
package com.melratec.installer.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * The caller's observer is never registered itself, so passing it to removeObserver later will not
 * cancel the wrapper that is waiting for a value.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // Inside the anonymous object, this is the wrapper, so removal is done here after the
            // caller's observer has run.
            this@observeOnce.removeObserver(this)
        }
    })
}
