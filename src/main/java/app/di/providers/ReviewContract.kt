/*
 * Declares the logic behind a ride review screen. It restores and saves state through Bundles and
 * checks ratings and comments. It exposes Rx streams for rating errors, comment validity and
 * status pairs, and offers suspend calls that submit a review and block a driver. Getters for the
 * driver and order are nullable because they depend on restored state.
 */
package app.di.providers

import android.os.Bundle
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OrdersData
import io.reactivex.rxjava3.core.Observable

interface ReviewContract {

    fun getDriver(): DriverData?

    fun getRatingErrorObservable(): Observable<Boolean>

    fun restoreState(args: Bundle?, savedInstanceState: Bundle?)

    fun isEmptyRating(rating: Float): Boolean

    suspend fun submitReview(rating: Float, comment: String?, selectedTagIds: List<Long>?)

    fun getOrder(): OrdersData?

    fun isOnlineBankConnected(): Boolean

    fun isCommentTooShort(comment: String): Boolean

    fun getCommentValidObservable(): Observable<Boolean>

    fun saveState(outState: Bundle?)

    fun setComment(comment: String)

    fun shouldShowBlacklist(rating: Float): Boolean

    fun onRatingChanged(rating: Float)

    fun dismissAction()

    suspend fun blockUser(driverId: Long)

    fun isRatingValid(rating: Float): Boolean

    /**
     * Each emission pairs an integer dialog choice with an optional snackbar state for the
     * submitted rating.
     */
    fun getStatusObservable(): Observable<Pair<Int, SnackbarState?>>

    fun isClearRequested(): Boolean

    fun isPaymentEnabled(): Boolean

    fun getSavedComment(): String
}
