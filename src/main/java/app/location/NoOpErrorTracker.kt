/*
 * Implements SessionCallback with empty bodies, so completion, errors and user switches are all
 * ignored.
 */
package app.location

import app.auth.SessionCallback

class NoOpErrorTracker : SessionCallback {

    override fun onComplete() {
        /* no-op */
    }

    override fun onError(throwable: Throwable) {
        /* no-op */
    }

    override fun onUserSwitched(userId: String) {
        /* no-op */
    }
}
