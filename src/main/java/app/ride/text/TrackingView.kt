/*
 * What the presenter drives: a plain message, a suspending dialog, and closing the screen.
 */
package app.ride.text

interface TrackingView {

    fun showMessage(title: String, msg: String)
    suspend fun showDialog(title: String, msg: String)
    fun finish()
}
