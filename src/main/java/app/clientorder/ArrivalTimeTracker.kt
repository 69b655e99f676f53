/*
 * Keeps the latest remaining-time value in a BehaviorSubject, so each new subscriber first gets
 * the most recent value. Every value is delivered on the Android main thread.
 */
package app.clientorder

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable

class ArrivalTimeTracker {
    private val leftTimeSubject: BehaviorSubject<Long> = BehaviorSubject.create()

    fun setLeftTime(leftTime: Long) {
        leftTimeSubject.onNext(leftTime)
    }

    fun observeLeftTime(): Observable<Long> =
        leftTimeSubject.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
}
