package com.fenlevan.braviria.ui.util.views

import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import com.melratec.utils.activity
import com.melratec.utils.daysSince
import java.util.Date

/**
 * On success the review flow is launched only when an activity can be found; failures report the
 * exception message, or an empty string.
 */
fun Context.askForReview(onError: ((String) -> Unit)? = null) {
    val manager = ReviewManagerFactory.create(this)

        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                if (activity == null) {
                } else {
                    val flow = manager.launchReviewFlow(activity!!, reviewInfo)
                    flow.addOnCompleteListener { _ ->
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                    }
                }
            } else {
                // There was some problem, continue regardless of the result.
                onError?.invoke(task.exception?.message ?: "")
            }
        }
}

/**
 * Asks only when the app was first opened at least seven days ago and the score is 50 or more,
 * e.g. 8 days and 72 asks, 8 days and 40 does not.
 */
fun Context.shouldAskForReview(firstOpenTimestamp: Long?, reviewScore: Int, onError: ((String) -> Unit)? = null): Boolean {
    // A missing timestamp means the age is unknown, so no review is requested.
    val openedDaysAgo = if (firstOpenTimestamp != null) Date(firstOpenTimestamp).daysSince else null
    if (openedDaysAgo != null && openedDaysAgo >= 7) {
        if (reviewScore < 50) {
            return false
        } else {
            askForReview(onError)
            // True means a request was started, not that the dialog was shown or a review left.
            return true
        }
    } else {
        return false
    }
}
