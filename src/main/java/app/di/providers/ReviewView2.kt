package app.di.providers

import android.os.Bundle

/**
 * Actions the review screen carries out, including keeping and restoring its state across
 * recreation.
 */
interface ReviewView2 {

    fun dismiss()

    fun showError()

    fun showSuccess()

    fun onBackStackChanged(entryCount: Int)

    fun setTitleText(title: CharSequence)

    fun showKeyboard()

    fun setRating(rating: Float, fromUser: Boolean)

    fun showLoader()

    fun hideLoader()

    fun bindView(view: ReviewView)

    fun restoreViewState(args: Bundle?, savedInstanceState: Bundle?)

    fun onUserBlocked(driverId: Long)

    fun onReviewSubmitted(rating: Float, comment: String)

    fun onDestroy()

    fun onSaveInstanceState(outState: Bundle)
}
