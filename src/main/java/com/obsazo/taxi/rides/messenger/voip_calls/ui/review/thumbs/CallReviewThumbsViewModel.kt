package com.obsazo.taxi.rides.messenger.voip_calls.ui.review.thumbs

import androidx.lifecycle.ViewModel
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.ReviewType
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacadeImpl
import com.obsazo.taxi.rides.messenger.voip_calls.store.SkipCallRateAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ThumbsCallRateAction
import store.CallStore

/**
 * Thumbs review of a finished call: thumb up or down sends the score, skip or back skips it.
 * ReviewMiddleware sends the request and closes the call screen.
 */
class CallReviewThumbsViewModel(
    private val callId: Long,
    callFacade: CallFacade
) : ViewModel() {

    /**
     * Fails with ClassCastException at construction unless the facade is CallFacadeImpl.
     */
    private val store: CallStore = (callFacade as CallFacadeImpl).store

    /**
     * Only the first of thumb up, thumb down, skip or back is dispatched.
     */
    private var isReviewSending = false

    private fun runOnce(block: () -> Unit) {
        if (!isReviewSending) {
            isReviewSending = true
            block()
        }
    }

    fun thumbUp() = runOnce { store.dispatch(ThumbsCallRateAction(callId, true)) }

    fun thumbDown() = runOnce { store.dispatch(ThumbsCallRateAction(callId, false)) }

    fun skip() = runOnce { store.dispatch(SkipCallRateAction(callId, ReviewType.THUMBS)) }

    fun onBackPressed() = skip()

    interface Factory {
        fun get(callId: Long): CallReviewThumbsViewModel
    }
}
