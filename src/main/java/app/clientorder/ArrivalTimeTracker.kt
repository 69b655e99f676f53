package app.clientorder

import Ki.a_2
import li.n_2

/**
 * Left-time values set here feed CancelReasonPresenter's driver status while the stage is
 * "driveraccept".
 */
class ArrivalTimeTracker {
    private val leftTimeSubject: a_2<Long> = a_2.q1()

    fun setLeftTime(leftTime: Long) {
        leftTimeSubject.l(leftTime)
    }

    fun observeLeftTime(): n_2<Long> =
        leftTimeSubject.v0(ni.a_2.a())
}
