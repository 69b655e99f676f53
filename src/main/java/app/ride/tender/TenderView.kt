/*
 * Callbacks the tender presenters use to drive the car feed dialog, its times, errors, closing and
 * arrival notification.
 */
package app.ride.tender

import app.base.BaseView

interface TenderView : BaseView {
    fun showLoading()

    fun setProgress(progress: Int)

    fun showOrderNotification(initialDelay: Long, orderId: Long, notifId: Int)

    fun hideLoading()

    fun showCarFeedTime(minutes: Int, index: Int)

    fun close()

    fun showCarFeedDialog()

    fun showError()

    fun setMaxProgress(max: Int)

    fun showTimerReset()
}
