/*
 * Launches an activity for a result from a headless fragment and returns the result as a Deferred.
 * Build it with newInstance, then call start, which attaches the fragment and launches the intent
 * shortly after. The callback completes pendingResult and removes the fragment again.
 */
package com.fenlevan.braviria.ui.util

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.fenlevan.braviria.ui.App
import com.melratec.utils.supportFragmentManager
import com.melratec.utils.registerForActivityResult
import com.melratec.utils.runDelayed
import java.io.Serializable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class AsyncResultFragment : Fragment() {

    companion object {
        fun newInstance(activity: Class<*>, vararg params: Pair<String, Serializable>): AsyncResultFragment {
            return AsyncResultFragment().apply {
                this.activity = activity
                this.params = params.asList()
            }
        }
    }

    var activity: Class<*>? = null
    var params: List<Pair<String, Serializable>>? = null
    private val fm = App.instance.context.supportFragmentManager
    var pendingResult = CompletableDeferred<ActivityResult>()

    /**
     * Registered as a property initializer, so it exists before the fragment is attached; the
     * Activity Result API rejects registration once a fragment has reached STARTED.
     */
    val result = registerForActivityResult {
        pendingResult.complete(it)
        fm?.beginTransaction()?.remove(this)?.commit()
    }

    fun start(): Deferred<ActivityResult> {
        val intent = Intent(App.instance.applicationContext, activity)
        params?.forEach {
            intent.putExtra(it.first, it.second)
        }
        fm?.beginTransaction()?.add(this, "FRAGMENT_TAG")?.commit()
        // Runs the add now so the fragment is attached before requireActivity is called below,
        // which would throw otherwise.
        fm?.executePendingTransactions()
        runDelayed(50) {
            result.launch(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()))
        }
        return pendingResult
    }

}
