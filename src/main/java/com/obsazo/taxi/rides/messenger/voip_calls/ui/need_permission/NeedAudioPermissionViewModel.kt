/*
 * Ends the current call for the permission-warning screen by dispatching two actions, in order, to
 * the store taken from the call facade.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.need_permission

import com.obsazo.taxi.rides.core.common.mvvm.DisposableViewModel as BaseViewModel
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade
import com.obsazo.taxi.rides.messenger.voip_calls.CallFacadeImpl
import com.obsazo.taxi.rides.messenger.voip_calls.store.ClearAction
import com.obsazo.taxi.rides.messenger.voip_calls.store.CloseCallScreenCommandAction

internal class NeedAudioPermissionViewModel(callFacade: CallFacade) : BaseViewModel() {

    /**
     * Requires the CallFacadeImpl implementation; any other CallFacade throws ClassCastException
     * when this view model is built.
     */
    private val store = (callFacade as CallFacadeImpl).store

    fun finishCall() {
        store.dispatch(ClearAction)
        store.dispatch(CloseCallScreenCommandAction)
    }
}
