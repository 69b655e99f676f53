package com.obsazo.taxi.rides.messenger.common.mvvm

import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The messenger's view models: BaseViewModel2's LiveData view state and command queue, plus the Rx
 * subscriptions they hand over with safeSubscribe, all disposed when the view model is cleared.
 */
abstract class BaseViewModel<VS>(initialViewState: VS? = null) : BaseViewModel2<VS>(initialViewState) {

    private val disposables = CompositeDisposable()

    protected fun safeSubscribe(disposable: Disposable) {
        disposables.add(disposable)
    }

    @JvmName("safeSubscribeThis")
    protected fun Disposable.safeSubscribe() {
        safeSubscribe(this)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
