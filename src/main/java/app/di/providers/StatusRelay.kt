/*
 * Wraps a PublishRelay of dialog-code and snackbar pairs. Posted statuses reach only current
 * subscribers and are never replayed.
 */
package app.di.providers

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class StatusRelay {

    private val statusSubject = PublishRelay.create<Pair<Int, SnackbarState?>>()

    fun postStatus(status: Pair<Int, SnackbarState?>) {
        statusSubject.accept(status)
    }

    fun getStatusObservable(): Observable<Pair<Int, SnackbarState?>> = statusSubject

}
