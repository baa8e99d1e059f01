/*
 * Holds two helpers: a coroutine launcher tied to a fragment's lifecycle, and an activity-result
 * registration that forwards only successful results.
 */
package com.melratec.installer.extensions

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun Fragment.launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launchWhenStarted(block)

/**
 * Results with any code other than RESULT_OK, such as a cancelled activity, never reach callback.
 */
fun registerForOKResult(caller: ActivityResultCaller, callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
    caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) callback(it)
    }
