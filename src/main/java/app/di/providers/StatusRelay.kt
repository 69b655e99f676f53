package app.di.providers

import com.jakewharton.rxrelay3.PublishRelay as c_2
import io.reactivex.rxjava3.core.Observable as n_2

class StatusRelay {

    private val statusSubject = c_2.create<Pair<Int, SnackbarState?>>()

    /**
     * Each pair is passed on unchanged to subscribers of getStatusObservable.
     */
    fun postStatus(status: Pair<Int, SnackbarState?>) {
        statusSubject.accept(status)
    }

    fun getStatusObservable(): n_2<Pair<Int, SnackbarState?>> = statusSubject

}
