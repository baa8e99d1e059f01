/*
 * A vertical layout that lists credentials in the container from its binding, with an add-account
 * button and a loading indicator. All three view constructors run the same setup: they clear the
 * container through refreshCredentials and attach a click handler to the add-account button.
 * Logout and user-update callbacks are held in nullable fields, and only their setters assign
 * them.
 */
package com.fenlevan.braviria.ui.menu.table.credentials

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlevan.braviria.R
import com.fenlevan.braviria.databinding.CredentialsViewBinding
import com.melratec.utils.Fadeable
import com.melratec.utils.toPx
import com.melratec.utils.views.LoadingView

class CredentialsView : LinearLayout, Fadeable {

    /**
     * Null until setOnUserUpdateListener is called.
     */
    private var onUserUpdateListener: (() -> Unit)? = null
    private var onLogoutListener: (() -> Unit)? = null

    private val binding = CredentialsViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Built with this view's context and not added to this layout; login calls show on it.
     */
    private val loading = LoadingView(context)

    /**
     * These are the standard view constructor forms, so the view can be created in code or
     * inflated from XML with attributes and a default style.
     */
    constructor(context: Context) : super(context) {
        refreshCredentials()
        binding.addAccount.setOnClickListener { }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        refreshCredentials()
        binding.addAccount.setOnClickListener { }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        refreshCredentials()
        binding.addAccount.setOnClickListener { }
    }

    /**
     * Removes every child of the container so that its rows start from empty.
     */
    private fun refreshCredentials() {
        binding.container.removeAllViews()
    }

    fun logout(email: String) {
    }

    private fun login(email: String, success: (() -> Unit)? = null) {
        loading.show()
    }

    private fun addTextView(email: String) {
        binding.container.addView(TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                50.toPx()
            ).apply {
                marginStart = 10.toPx()
            }
            text = email
            maxLines = 1
            setTextAppearance(context, R.style.AppTheme_TextRegularNormal)
            setOnClickListener { login((this as TextView).text.toString()) }
            setOnLongClickListener {
                CredentialsLogoutView(
                    context,
                    email
                ) { logout((this as TextView).text.toString()) }
                true
            }
        })
    }

    /**
     * Replaces any earlier listener, so only one is kept.
     */
    fun setOnLogoutListener(onLogoutListener: () -> Unit) {
        this.onLogoutListener = onLogoutListener
    }

    fun setOnUserUpdateListener(onUserUpdateListener: () -> Unit) {
        this.onUserUpdateListener = onUserUpdateListener
    }

}
