/*
 * Shows an overlay that asks whether to remove a stored email. Constructing it is enough to
 * display it: it attaches itself on top of the activity's content view, fills in its title and
 * fades in. Logout runs the callback and then fades out, while cancel only fades out.
 */
package com.fenlevan.braviria.ui.menu.table.credentials

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.CredentialsLogoutViewBinding
import com.melratec.utils.Fadeable
import com.melratec.utils.activity

class CredentialsLogoutView(
    context: Context,
    email: String,
    onLogoutClickListener: () -> Unit
) : RelativeLayout(context), Fadeable {

    private val binding =
        CredentialsLogoutViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The context must resolve to an activity, or the !! throws. bringChildToFront keeps the
        // overlay above views that were added earlier.
        with(context.activity!!.findViewById<ViewGroup>(android.R.id.content)) {
            addView(this@CredentialsLogoutView)
            bringChildToFront(this@CredentialsLogoutView)
        }
        with(binding) {
            // The literal text _email in the resource string is replaced by the given address.
            title.text = context
                .getString(R.string.credentials_remove_email)
                .replace("_email", email)
            fadeIn()
            logout.setOnClickListener {
                onLogoutClickListener()
                fadeOut()
            }
            cancel.setOnClickListener {
                fadeOut()
            }
        }
    }

}
