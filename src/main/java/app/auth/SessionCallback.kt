/*
 * Callback contract for reporting session errors, completion and user switches.
 */
package app.auth

interface SessionCallback {
    fun onError(throwable: Throwable)
    fun onComplete()
    fun onUserSwitched(userId: String)
}
