package com.cyvabex.client.util

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.math.roundToInt

/**
 * The step after the user's rating has been sent: a five-star rating (rounded as the rate dialog
 * rounds it) asks for a Google Play review inside the app; any other rating, or none, ends here.
 */
fun askForStoreReview(context: Context?, activity: Activity, rating: Float?) {
    if (context == null || rating?.roundToInt() != 5) return
    val manager = ReviewManagerFactory.create(context)
    manager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful) manager.launchReviewFlow(activity, request.result)
    }
}
