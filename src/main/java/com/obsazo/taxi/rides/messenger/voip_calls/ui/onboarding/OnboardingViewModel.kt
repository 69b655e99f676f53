/*
 * Turns the call store's state into onboarding view states for the fragment and turns user choices
 * into store actions. Back and cancel dispatch the same OnboardingCanceledAction.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.onboarding

import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacadeImpl
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnboardingCanceledAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.OnboardingReadAction
import logging.Logger
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

internal class OnboardingViewModel(callFacade: CallFacade) : BaseViewModel<OnboardingViewState>() {

    private val store = (callFacade as CallFacadeImpl).store

    init {
        // Mapped states pass distinctUntilChanged, so an update equal to the previous one is
        // dropped. They are delivered on the main thread before being written to _viewState. An
        // error is logged and ends this subscription, so no further states arrive.
        safeSubscribe(
            store.state
                .map { OnboardingViewStateMapper.mapCallStateToOnboardingViewState(it) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Logger.tag("Messenger").e(it, "Exception in VoipStore") },
                    onNext = { _viewState.value = it }
                )
        )
    }

    fun onBackPressed() {
        store.dispatch(OnboardingCanceledAction)
    }

    fun onButtonCancelClicked() {
        store.dispatch(OnboardingCanceledAction)
    }

    fun onButtonOkClicked() {
        store.dispatch(OnboardingReadAction)
    }
}
