package com.obsazo.taxi.rides.messenger.voip_calls.ui.review.stars

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

/**
 * The stars review screen: the chosen rating (0 while none is chosen), its description, and
 * whether the review (or its skip) has already been sent, so it is sent once.
 */
data class CallReviewStarsViewState(
    val rating: Int = 0,
    val starsDescription: String? = null,
    val isReviewSending: Boolean = false,
) : ViewState {

    fun hasRating(): Boolean = rating > 0
}
