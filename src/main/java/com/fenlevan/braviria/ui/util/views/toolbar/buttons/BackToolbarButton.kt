/*
 * Supplies a toolbar button that shows the back icon, tinted with the top bar icon color, and
 * finishes the given activity when it is clicked. Its width wraps its content and its height
 * matches the toolbar.
 */
package com.fenlevan.braviria.ui.util.views.toolbar.buttons

import android.graphics.drawable.Drawable
import android.util.Size
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.fenlevan.braviria.R
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.tint

class BackToolbarButton(val activity: AppCompatActivity) : ToolbarButton {
    override val drawable: Drawable
        get() = R.drawable.icon_back.drawable.tint(R.color.theme_topbar_icon.color)

    override val tag: String
        get() = "backButton"

    override fun onToolBarButtonClicked() {
        onBackPressed()
    }

    override fun getSize(toolbarHeight: Int): Size {
        return Size(ViewGroup.LayoutParams.WRAP_CONTENT, toolbarHeight)
    }

    fun onBackPressed() {
        // This calls finish() directly, so the activity's own back-press handling is not run.
        activity.finish()
    }

    override fun onDestroy() {}
}
