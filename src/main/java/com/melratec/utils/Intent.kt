/*
 * Helpers that build, read and wrap intents. fillIntentArguments is the core: createIntent,
 * intentFor and both startActivity helpers pass their pairs through it, so any value type it
 * rejects fails at that point. The readers return null for an absent extra instead of a default.
 * toPending chooses between an activity and a broadcast PendingIntent, and the email chooser
 * limits sharing to mail apps.
 */
package com.melratec.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Builds an intent with the given action (none when null) and extras.
 */
fun createIntent(action: String? = null, vararg bundles: Pair<String, Any?>): Intent =
    Intent().apply { if (action != null) this.action = action }.fillIntentArguments(*bundles)

/**
 * Puts each pair as an extra, choosing the putExtra overload from the value's type. A null value
 * is stored as a null extra.
 */
fun Intent.fillIntentArguments(vararg params: Pair<String, Any?>): Intent {
    // Branch order matters: String is matched before CharSequence, and the Array branch before
    // Serializable, because every array is also Serializable.
    params.forEach { (key, value) ->
        when (value) {
            // The cast selects a single putExtra overload; a bare null would match several.
            null -> putExtra(key, null as Serializable?)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is String -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Char -> putExtra(key, value)
            is Short -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Byte -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is IntArray -> putExtra(key, value)
            is LongArray -> putExtra(key, value)
            is FloatArray -> putExtra(key, value)
            is DoubleArray -> putExtra(key, value)
            is CharArray -> putExtra(key, value)
            is ShortArray -> putExtra(key, value)
            is BooleanArray -> putExtra(key, value)
            is ByteArray -> putExtra(key, value)
            is Array<*> -> when {
                // isArrayOf checks the element type, so typed arrays reach their matching
                // overloads; any other element type is stored as a Serializable array.
                value.isArrayOf<String>() -> putExtra(key, value as Array<String?>)
                value.isArrayOf<CharSequence>() -> putExtra(key, value as Array<CharSequence?>)
                value.isArrayOf<Parcelable>() -> putExtra(key, value as Array<Parcelable?>)
                else -> putExtra(key, value as Serializable)
            }
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
    // Returns the same intent so calls can be chained.
    return this
}

/**
 * T's class is the explicit target, and the extras follow fillIntentArguments' type rules.
 */
inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    Intent(this, T::class.java).fillIntentArguments(*params)

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(intentFor<T>(*params))

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(requireContext().intentFor<T>(*params))

/**
 * Each reader checks hasExtra first, so a missing key gives null while a stored null, 0 or false
 * is returned as stored.
 */
fun Intent.getStringOrNull(key: String): String? = if (hasExtra(key)) getStringExtra(key) else null

fun Intent.getBooleanOrNull(key: String): Boolean? = if (hasExtra(key)) getBooleanExtra(key, false) else null

fun Intent.getIntOrNull(key: String): Int? = if (hasExtra(key)) getIntExtra(key, 0) else null

/**
 * Wraps the intent in an immutable PendingIntent: an activity one when the intent opens an
 * activity, a broadcast one otherwise.
 */
fun Intent.toPending(context: Context, requestCode: Int = 0): PendingIntent =
    if (resolveActivity(context.packageManager) != null) toPendingActivityIntent(context, requestCode)
    else PendingIntent.getBroadcast(context, requestCode, this, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

/**
 * FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's extras.
 */
fun Intent.toPendingActivityIntent(context: Context, requestCode: Int): PendingIntent =
    PendingIntent.getActivity(context, requestCode, this, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

/**
 * A chooser limited to the apps that handle mailto:, carrying this intent's extras.
 */
fun Intent.createEmailOnlyChooserIntent(context: Context, title: CharSequence): Intent {
    // This mailto: query only finds the packages that handle mail; the intents actually offered
    // are ACTION_SEND copies of this one.
    val emailApps = context.packageManager.queryIntentActivities(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0)
    val intents = emailApps.map { info ->
        Intent(this).apply {
            action = Intent.ACTION_SEND
            setPackage(info.activityInfo.packageName)
        }
    }
    // When no mail app is found, this falls back to an ordinary chooser over the intent as it is.
    if (intents.isEmpty()) return Intent.createChooser(this, title)
    // The last app's intent becomes the chooser's main target and the rest become initial intents.
    // For example, three mail apps give one target plus two extra entries.
    return Intent.createChooser(intents.last(), title).apply {
        putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.dropLast(1).toTypedArray<Parcelable>())
    }
}

/**
 * Registers for a plain activity result; launch the returned launcher with the intent to start.
 */
fun ActivityResultCaller.registerForActivityResult(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(it) }
