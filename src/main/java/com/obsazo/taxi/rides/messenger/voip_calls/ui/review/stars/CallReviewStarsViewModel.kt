/*
 * Holds the star rating, its description and a sending flag, and turns user actions into CallStore
 * dispatches. Send, skip and back share one guard, so only the first of them dispatches. The flag
 * it sets is never cleared in this class.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.review.stars

import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.ReviewType
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacadeImpl
import com.obsazo.taxi.rides.messenger.voip_calls.R
import com.obsazo.taxi.rides.messenger.voip_calls.store.CloseCallScreenCommandAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.SkipCallRateAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StarsCallRateAction
import na.ResourceManager
import store.CallStore

class CallReviewStarsViewModel(
    private val callId: Long,
    private val resourceManager: ResourceManager,
    callFacade: CallFacade
) : BaseViewModel<CallReviewStarsViewState>(
    CallReviewStarsViewState()
) {

    /**
     * Gets the store by casting the facade to CallFacadeImpl, so any other CallFacade
     * implementation throws ClassCastException at construction.
     */
    private val store: CallStore = (callFacade as CallFacadeImpl).store

    /**
     * Runs the block only when a state exists and isReviewSending is false, and sets the flag
     * first; a null state does not pass.
     */
    private fun checkSendingFlagAndRunIfPassed(block: () -> Unit) {
        if (viewState.value?.isReviewSending == false) {
            _viewState.value = requireNotNull(_viewState.value).copy(isReviewSending = true)
            block()
        }
    }

    /**
     * Ratings 1 to 5 map to indices 0 to 4, so 3 yields description_3; 0 or 6 gives null.
     */
    private fun getRatingDescription(rating: Int): String? = listOf(
        resourceManager.getString(R.string.messenger_voip_rating_star_description_1),
        resourceManager.getString(R.string.messenger_voip_rating_star_description_2),
        resourceManager.getString(R.string.messenger_voip_rating_star_description_3),
        resourceManager.getString(R.string.messenger_voip_rating_star_description_4),
        resourceManager.getString(R.string.messenger_voip_rating_star_description_5),
    ).getOrNull(rating - 1)

    fun send() {
        // run returns the guard's Unit, never null, so the elvis branch closes the screen only
        // when there is no state.
        viewState.value?.run {
            checkSendingFlagAndRunIfPassed {
                store.dispatch(StarsCallRateAction(callId, rating))
            }
        } ?: store.dispatch(CloseCallScreenCommandAction)
    }

    fun setRating(rating: Number) {
        // toInt truncates, so 4.7 becomes 4.
        val convertedRating = rating.toInt()
        _viewState.value = with(requireNotNull(_viewState.value)) {
            copy(
                rating = convertedRating,
                starsDescription = getRatingDescription(convertedRating)
            )
        }
    }

    fun onBackPressed() {
        checkSendingFlagAndRunIfPassed {
            store.dispatch(SkipCallRateAction(callId, ReviewType.STARS))
        }
    }

    fun skip() {
        checkSendingFlagAndRunIfPassed {
            store.dispatch(SkipCallRateAction(callId, ReviewType.STARS))
        }
    }

    interface Factory {
        fun get(callId: Long) : CallReviewStarsViewModel
    }
}
