package signals

import app.di.providers.SnackbarState

/**
 * Review-rate statuses posted on StatusRelay.
 */
object Signals {

    /**
     * No rating and no snackbar: the review screen only closes, with nothing added to the intent
     * it opens and no result posted.
     */
    fun empty(): Pair<Int, SnackbarState?> = Pair(0, null)
}
