/*
 * Declares the screen-side entry points: view binding and unbinding, scope cancellation, Bundle
 * state handling, and handlers for rating, comment, skip, blacklist, driver-call and back-stack
 * events.
 */
package app.di.providers

import android.os.Bundle

interface ReviewView2 {

    fun cancelScope()

    fun unbindView()

    fun callDriverByProxy()

    fun onBackStackChanged(entryCount: Int)

    fun onCommentChanged(comment: CharSequence)

    fun onSkipClicked()

    fun setRating(rating: Float, fromUser: Boolean)

    fun onEmptyCommentFocused()

    fun onBlacklistCancelled()

    fun bindView(view: ReviewView)

    fun restoreViewState(args: Bundle?, savedInstanceState: Bundle?)

    fun onUserBlocked(driverId: Long)

    fun onReviewSubmitted(rating: Float, comment: String)

    fun onDestroy()

    fun onSaveInstanceState(outState: Bundle)
}
