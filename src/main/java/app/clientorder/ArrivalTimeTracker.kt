package app.clientorder

import io.reactivex.rxjava3.subjects.BehaviorSubject as a_2
import io.reactivex.rxjava3.core.Observable as n_2

/**
 * Left-time values set here feed CancelReasonPresenter's driver status while the stage is
 * "driveraccept".
 */
class ArrivalTimeTracker {
    private val leftTimeSubject: a_2<Long> = a_2.create()

    fun setLeftTime(leftTime: Long) {
        leftTimeSubject.onNext(leftTime)
    }

    fun observeLeftTime(): n_2<Long> =
        leftTimeSubject.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
}
