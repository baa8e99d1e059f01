/*
 * Base activity for the app's screens. On creation it logs the class name, reports the screen to
 * analytics, installs the subclass's toolbar and starts a loop that calls onLifecycleStarted each
 * time the activity reaches STARTED. Subclasses supply their toolbar through toolbar(), and
 * reloadToolbar swaps it in on the main thread.
 */
package com.braviria.components.views

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.braviria.components.views.toolbar.CustomToolbar
import com.melratec.braviria.analytics.Analytics
import com.melratec.braviria.core.components.R
import com.melratec.utils.JLog
import com.melratec.utils.doAsync
import com.melratec.utils.views.DropdownToast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
abstract class BaseActivity : Hilt_BaseActivity() {
    @Inject lateinit var analytics: Analytics

    /**
     * Readable by anyone but set only in reloadToolbar; it stays null when toolbar() returns null.
     */
    var customToolbar : CustomToolbar? = null
        private set
    protected abstract fun toolbar() : CustomToolbar?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        JLog.e(javaClass.simpleName)

        analytics.screen(javaClass.simpleName)
        reloadToolbar()

        lifecycleScope.launch {
            // repeatOnLifecycle cancels the block when the activity drops below STARTED and runs
            // it again on return, so onLifecycleStarted can run many times.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                onLifecycleStarted()
            }
        }
    }

    /**
     * The default does nothing.
     */
    open suspend fun onLifecycleStarted() {

    }

    override fun onDestroy() {
        super.onDestroy()
        customToolbar?.onDestroy()
    }

    fun reloadToolbar() {
        // The swap is posted to the main dispatcher, so customToolbar is not yet set when onCreate
        // returns.
        doAsync {
            launch(Dispatchers.Main) {
                // The old toolbar is removed first so repeated reloads do not leave earlier
                // toolbars behind.
                customToolbar?.remove()
                customToolbar = toolbar()
                // The screen's own toolbar takes the place of the theme's action bar
                if (customToolbar != null) supportActionBar?.hide()
            }
        }
    }

    fun showErrorGeneric(){
        DropdownToast.show(2, R.string.login_error_generic)
    }
}
