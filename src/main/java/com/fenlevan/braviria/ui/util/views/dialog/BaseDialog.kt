/*
 * A base for dialogs with no title, using the shared dialog layout, where both the close image and
 * the OK button hide the dialog by default.
 */
package com.fenlevan.braviria.ui.util.views.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import com.fenlevan.braviria.R

abstract class BaseDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog)

        findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            this.hide()
        }

        findViewById<Button>(R.id.okButton).setOnClickListener {
            okPressed()
        }
    }

    /**
     * Subclasses override this to act on OK; by default it only hides the dialog, just as close
     * does.
     */
    open fun okPressed() {
        this.hide()
    }
}
