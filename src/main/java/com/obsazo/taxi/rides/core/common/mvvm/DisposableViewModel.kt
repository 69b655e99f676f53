package com.obsazo.taxi.rides.core.common.mvvm

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Базовый класс для всех RxViewModel. По аналогии с BaseViewModel есть автоматически созданный CompositeDisposable,
 * в который можно добавлять подписки.
 */
abstract class DisposableViewModel : ViewModel() {

    /**
     * After dispose, any Disposable added later is disposed immediately.
     */
    private val disposables: CompositeDisposable by lazy { createDisposables() }

    private fun createDisposables(): CompositeDisposable {
        return CompositeDisposable()
    }

    protected fun Disposable.addDisposable() {
        disposables.add(this)
    }

    override fun onCleared() {
        // Subscriptions are disposed before the base cleanup runs.
        disposables.dispose()
        super.onCleared()
    }
}
