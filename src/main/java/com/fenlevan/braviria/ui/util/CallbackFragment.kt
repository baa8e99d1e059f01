/*
 * Headless fragment that launches an activity for a result and hands the result code and data to a
 * callback. On construction it attaches itself to the injected context's fragment manager and
 * starts the activity. When the result arrives, it calls the callback and removes itself.
 */
package com.fenlevan.braviria.ui.util

import android.content.Intent
import androidx.fragment.app.Fragment
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.Injector
import com.melratec.utils.supportFragmentManager
import java.io.Serializable

class CallbackFragment(activity: Class<*>, params: Array<Pair<String, Serializable?>>, onActivityResult: (Int, Intent?) -> Unit) : Fragment() {

    /**
     * Throws if the injected context has no support fragment manager.
     */
    private val fm = Injector.instance.context.supportFragmentManager!!
    private var onActivityResult: ((Int, Intent?) -> Unit)? = onActivityResult

    init {
        val intent = Intent(App.instance.applicationContext, activity)
        params.forEach {
            // Every value in params must be non-null, or the !! throws before anything is
            // launched.
            intent.putExtra(it.first,it.second!!)
        }
        fm.beginTransaction().add(this, FRAGMENT_TAG).commit()
        // Runs the add at once, because startActivityForResult needs the fragment to be attached
        // to a host.
        fm.executePendingTransactions()
        startActivityForResult(intent, 0)
    }

    companion object {
        private const val FRAGMENT_TAG = "FRAGMENT_TAG"
    }

    /**
     * requestCode is ignored, since this fragment only ever makes one request (code 0).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResult?.invoke(resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        fm.beginTransaction().remove(this).commit()
    }
}
