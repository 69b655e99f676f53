/*
 * Turns call-rating actions into a rating request plus follow-up actions that close the call
 * screen. bind splits the incoming action stream by type into three chains, one each for skipped,
 * star and thumb ratings, and merges what they emit. Each chain starts its repository call as a
 * separate subscription whose outcome is only logged, then returns a fixed list of actions. The
 * two rated chains add a thank-you toast before closing and clearing, while the skip chain only
 * closes and clears. The call state passed to bind is not read.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store.middleware

import android.annotation.SuppressLint
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.ReviewType
import com.obsazo.taxi.rides.messenger.voip_calls.R
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository
import com.obsazo.taxi.rides.messenger.voip_calls.store.CallState
import com.obsazo.taxi.rides.messenger.voip_calls.store.ClearAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CloseCallScreenCommandAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ShowToastAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.SkipCallRateAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.StarsCallRateAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.ThumbsCallRateAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipAction
import app.store.Binder as Middleware
import na.ResourceManager
import timber.log.Timber
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.core.Observable

class ReviewMiddleware(
    private val voipCallsRepository: VoipCallsRepository,
    private val resourceManager: ResourceManager
) : Middleware<CallState, VoipAction> {

    // The rating request runs on its own; the screen is closed right away.
    @SuppressLint("CheckResult")
    private fun skipRateChain(actions: Observable<VoipAction>): Observable<VoipAction> =
        actions.ofType(SkipCallRateAction::class.java).switchMap {
            // A skipped review sends the review type carried by the action itself, with
            // isReviewSkipped set and both scores null.
            voipCallsRepository.rateCall(
                callId = it.callId,
                reviewType = it.type,
                isReviewSkipped = true,
                thumbsScore = null,
                starsScore = null
            ).subscribeBy(
                Timber.Forest::e,
                { Timber.tag("Messenger").d("callRate successful: skip") }
            )

            // These are emitted in list order, so the close command comes before ClearAction, and
            // no toast is shown for a skip.
            Observable.fromIterable(
                listOf<VoipAction>(
                    CloseCallScreenCommandAction,
                    ClearAction
                )
            )
        }

    /**
     * Lint's CheckResult check would flag these chains because the value returned by each
     * rateCall(...).subscribeBy(...) call is not kept. Failures only reach the log.
     */
    @SuppressLint("CheckResult")
    private fun starsRateChain(actions: Observable<VoipAction>): Observable<VoipAction> =
        actions.ofType(StarsCallRateAction::class.java).switchMap {
            // This subscription is made inside the mapping function and is not part of the
            // returned stream, so a newer StarsCallRateAction switching the chain does not cancel
            // an earlier request.
            voipCallsRepository.rateCall(
                callId = it.callId,
                reviewType = ReviewType.STARS,
                isReviewSkipped = false,
                thumbsScore = null,
                starsScore = it.starsScore
            ).subscribeBy(
                Timber.Forest::e,
                { Timber.tag("Messenger").d("callRate successful: stars") }
            )

            // The toast text is read from resources each time an action arrives, and the toast,
            // close and clear actions follow in that order.
            Observable.fromIterable(
                listOf<VoipAction>(
                    ShowToastAction(resourceManager.getString(R.string.messenger_voip_rating_thank_you)),
                    CloseCallScreenCommandAction,
                    ClearAction
                )
            )
        }

    @SuppressLint("CheckResult")
    private fun thumbsRateChain(actions: Observable<VoipAction>): Observable<VoipAction> =
        actions.ofType(ThumbsCallRateAction::class.java).switchMap {
            // This has the same shape as the star chain with the type fixed to THUMBS, so only
            // thumbsScore is filled and starsScore stays null.
            voipCallsRepository.rateCall(
                callId = it.callId,
                reviewType = ReviewType.THUMBS,
                isReviewSkipped = false,
                thumbsScore = it.thumbsScore,
                starsScore = null
            ).subscribeBy(
                Timber.Forest::e,
                { Timber.tag("Messenger").d("callRate successful: thumbs") }
            )

            Observable.fromIterable(
                listOf<VoipAction>(
                    ShowToastAction(resourceManager.getString(R.string.messenger_voip_rating_thank_you)),
                    CloseCallScreenCommandAction,
                    ClearAction
                )
            )
        }

    override fun bind(
        actions: Observable<VoipAction>,
        state: Observable<CallState>
    ): Observable<VoipAction> {
        // Each chain filters the same actions stream with ofType, so a rating action is handled by
        // the chain for its class, and the merged stream carries the follow-up actions back.
        return Observable.merge(
            skipRateChain(actions),
            starsRateChain(actions),
            thumbsRateChain(actions)
        )
    }
}
