/*
 * Supplies a toolbar button whose icon is a NotificationsButton drawable built from the app's base
 * context. Clicks do nothing here, and onDestroy unregisters the stored drawable.
 */
package com.fenlevan.braviria.ui.util.views.toolbar.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.util.views.NotificationsButton

class NotificationsToolbarButton(context: Context) : ToolbarButton {
    /**
     * Holds the most recently built drawable so that onDestroy can unregister it.
     */
    private var notificationsButton: NotificationsButton? = null

    override fun onToolBarButtonClicked() {
    }

    override val drawable: Drawable
        get() {
            // Each read of drawable builds a new instance and replaces the stored one, so
            // onDestroy reaches only the latest one.
            notificationsButton = NotificationsButton(App.instance.baseContext)
            return notificationsButton!!
        }

    override val tag: String
        get() = "notificationsButton"

    override fun getSize(toolbarHeight: Int): Size {
        return Size((toolbarHeight * 0.45).toInt(), (toolbarHeight))
    }

    override fun onDestroy() {
        notificationsButton?.unregister()
    }
}
