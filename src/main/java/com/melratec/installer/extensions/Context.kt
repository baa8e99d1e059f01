/*
 * Context and Fragment helpers for hiding the keyboard, finding the hosting activity and its
 * fragment manager, and showing dialogs. The activity and supportFragmentManager properties feed
 * closeKeyboard and the navigation lookup.
 */
package com.melratec.installer.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.melratec.installer.R
import com.melratec.installer.customer.RecaptchaDialog

fun Context.closeKeyboard() {
    val inputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no activity behind this context the keyboard is left as it is.
    if (activity != null) {
        inputMethodManager.hideSoftInputFromWindow(activity!!.window.decorView.windowToken, 0)
    }
}

val Context.layoutInflater: LayoutInflater
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

/**
 * Walks the chain of ContextWrapper base contexts until it reaches an Activity, and returns null
 * once a context is neither.
 */
val Context.activity: Activity?
    get() = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.activity
        else -> null
    }

/**
 * Null when no activity is found or the activity is not an AppCompatActivity.
 */
val Context.supportFragmentManager: FragmentManager?
    get() = (activity as? AppCompatActivity)?.supportFragmentManager


fun Fragment.showRecaptcha(recaptchaKey: String, recaptchaURL: String, success: (key: String) -> Unit) {
    RecaptchaDialog(requireContext(), recaptchaKey, recaptchaURL) {
        success(it)
    }.show()
}

fun Context.showSingleChoiceAlertDialog(
    title: String?,
    options: Array<String>,
    selected: String?,
    onSelected: (position: Int) -> Unit
) {

    val alertDialog = AlertDialog.Builder(this, R.style.AlertDialog)
    // A null selection falls back to the first option, index 0; a value not found, or an empty
    // array, gives -1, so no item is checked.
    var selectedOption = options.indexOf(selected ?: options.firstOrNull())
    alertDialog.setSingleChoiceItems(options, selectedOption, null)
    alertDialog.setTitle(title)
    val dialog = alertDialog.show()
    // The list view exists only once the dialog is shown, so the click handler is attached
    // afterwards; it reports the position and then closes the dialog.
    dialog.listView.setOnItemClickListener { _, _, position, _ ->
        onSelected(position)
        dialog.dismiss()
    }
}

fun Context.isGooglePlayServicesAvailable(): Boolean {

    val googleApi = GoogleApiAvailability.getInstance()
    // Any result other than SUCCESS, including one the user could resolve, counts as unavailable.
    return googleApi.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}
