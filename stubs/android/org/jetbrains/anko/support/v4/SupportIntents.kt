// Stands in for Anko's support-fragment intent helpers (org.jetbrains.anko.support.v4), a library no
// registry serves any more; only the members this tree calls are here.
@file:JvmName("SupportIntentsKt")

package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.melratec.utils.fillIntentArguments

inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    startActivityForResult(Intent(requireContext(), T::class.java).fillIntentArguments(*params), requestCode)
