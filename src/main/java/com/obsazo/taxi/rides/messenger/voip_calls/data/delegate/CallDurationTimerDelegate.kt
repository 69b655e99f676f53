/*
 * Counts elapsed call seconds and formats them as minutes:seconds text. Each startTimer call
 * replaces the running one-second interval, which counts up from 0, and pushes its ticks into one
 * shared BehaviorSubject, so new subscribers first receive the latest count. stopTimer ends the
 * ticks but leaves the subject open.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.delegate

import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.subjects.BehaviorSubject

internal class CallDurationTimerDelegate {

    private val timerSubject: BehaviorSubject<Long> = BehaviorSubject.create()

    private var timerDisposable: Disposable? = null

    fun startTimer(): Observable<Long> {
        // Disposing first means a repeated start resets the count to 0 rather than leaving two
        // intervals feeding the same subject.
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(
            TIMER_INITIAL_DELAY_SECONDS,
            TIMER_PERIOD_SECONDS,
            TimeUnit.SECONDS
        ).subscribe { timerSubject.onNext(it) }

        return timerSubject
    }

    fun formatCallDuration(callDurationSeconds: Long): String {
        val minutes = callDurationSeconds / SECONDS_IN_ONE_MINUTE
        val seconds = callDurationSeconds % SECONDS_IN_ONE_MINUTE
        // Only seconds below 10 get a leading zero, and minutes are never padded: 65 gives 1:05
        // and 600 gives 10:00.
        return "$minutes:${if (seconds < FIRST_NUMBER_WITH_TWO_DIGITS) "0" else ""}$seconds"
    }

    fun stopTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
    }

    companion object {
        private const val SECONDS_IN_ONE_MINUTE = 60
        private const val FIRST_NUMBER_WITH_TWO_DIGITS = 10
        private const val TIMER_INITIAL_DELAY_SECONDS = 0L
        private const val TIMER_PERIOD_SECONDS = 1L
    }
}
