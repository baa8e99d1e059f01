/*
 * Base for screens that logs each screen name and reports it to analytics on creation, wraps the
 * context for ViewPump and installs a toolbar supplied by the subclass. The toolbar is built in
 * reloadToolbar, which posts its work to the UI thread, so customToolbar stays null until that
 * runs. onDestroy releases the toolbar only if one was set.
 */
package com.fenlevan.braviria.ui

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.fenlevan.braviria.R
import com.fenlevan.braviria.ui.util.Analytics
import com.fenlevan.braviria.ui.util.views.toolbar.CustomToolbar
import com.melratec.utils.JLog
import com.melratec.utils.views.DropdownToast

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

abstract class BaseActivity : AppCompatActivity() {
    protected abstract fun toolbar(): CustomToolbar

    var customToolbar: CustomToolbar? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        JLog.e(javaClass.simpleName)

        Analytics.getInstance().screen(javaClass.simpleName)

        reloadToolbar()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the context before the activity is created lets ViewPump intercept view
        // inflation for every screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onDestroy() {
        super.onDestroy()

        if (customToolbar != null) {
            customToolbar?.onDestroy()
        }
    }

    fun reloadToolbar() {
        doAsync {
            uiThread {
                customToolbar = toolbar()
                // The screen's own toolbar takes the place of the theme's action bar
                supportActionBar?.hide()
            }
        }
    }

    fun showErrorGeneric() {
        DropdownToast.show(2, R.string.login_error_generic)
    }
}
