/*
 * Presenter contract for the tracking screen; ACTION_START_FOREGROUND is the action that adds a
 * purpose.
 */
package app.ride.text

interface TrackingPresenter {

    fun stop()

    fun handleAction(action: String?, purpose: String?)

    fun attachView(view: TrackingView)

    fun onDestroy()

    companion object {

        const val ACTION_START_FOREGROUND = "startforeground"
    }
}
