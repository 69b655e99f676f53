/*
 * Adds ViewModel helpers that run work in viewModelScope on a chosen dispatcher, Main by default.
 * launchSafely returns a Deferred that yields null and calls onError when the block throws.
 * asyncSafely launches a Job whose uncaught failure goes to a handler that logs it and calls
 * onFailure.
 */
package com.obsazo.taxi.rides.core.common.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import logging.Logger as Logger2

private fun createExceptionHandler(
    onFailure: (() -> Unit)?,
    onCleanup: (() -> Unit)? = null
): CoroutineExceptionHandler {
    return object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Logs first, then runs onFailure and then onCleanup; asyncSafely never passes onCleanup,
         * so there only onFailure runs.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger2.d(exception)
            onFailure?.invoke()
            onCleanup?.invoke()
        }
    }
}

fun <T> ViewModel.launchSafely(
    onError: (() -> Unit)? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend () -> T
): Deferred<T?> = viewModelScope.async(dispatcher) {
    try {
        block()
    } catch (c: Throwable) {
        onError?.invoke()
        Logger2.d(c)
        null
    }
}

fun ViewModel.asyncSafely(
    onFailure: (() -> Unit)? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend () -> Unit
): Job {
    return viewModelScope.launch(
        context = dispatcher + createExceptionHandler(onFailure),
        block = { block() }
    )
}

/**
 * Runs [block] on [dispatcher] in viewModelScope; a failure is rethrown by await.
 */
fun <T> ViewModel.asyncOn(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend () -> T
): Deferred<T> = viewModelScope.async(dispatcher) { block() }
