// Stands in for Anko's async helpers (org.jetbrains.anko, anko-commons), a library no registry
// serves any more; only doAsync and uiThread, the members this tree calls, are here.
package org.jetbrains.anko

import android.app.Activity
import android.os.Handler
import android.os.Looper

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val executor: ExecutorService = Executors.newCachedThreadPool()

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> { context.task() }
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    // Extra: Anko's uiThread still runs for a finishing activity.
    if (ref is Activity && ref.isFinishing) return false
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f(ref)
    } else {
        Handler(Looper.getMainLooper()).post { f(ref) }
    }
    return true
}
