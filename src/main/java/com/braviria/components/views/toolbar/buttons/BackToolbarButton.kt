/*
 * Supplies a ToolbarButton that shows the back icon tinted with the top-bar icon color and, when
 * clicked, finishes the activity passed in.
 */
package com.braviria.components.views.toolbar.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.melratec.braviria.core.components.R
import com.melratec.utils.color
import com.melratec.utils.drawable
import com.melratec.utils.tint

/**
 * Wraps around code required to generate a toolbar button for back-press.
 *
 */
class BackToolbarButton(val activity: AppCompatActivity): ToolbarButton {

     /**
      * Width is WRAP_CONTENT so the icon decides it, while the height always matches the toolbar.
      */
     override fun getSize(toolbarHeight: Int): Size {
        return Size(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            toolbarHeight
        )
    }

    override fun getDrawable(context: Context): Drawable {
        return R.drawable.icon_back.drawable.tint(R.color.theme_topbar_icon.color)
    }

    override fun onDestroy() {
        //nothing
    }

    override fun onToolBarButtonClicked() {
        onBackPressed()
    }

    /**
     * Finishing the activity is the whole back action; clicks route here, so other callers can
     * trigger the same exit.
     */
    fun onBackPressed() {
        activity.finish()
    }

    override val tag: String
        get() = "backButton"

}
