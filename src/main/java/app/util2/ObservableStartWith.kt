package app.util2

import io.reactivex.rxjava3.core.Observable

/**
 * Starts the stream with [item] when there is one, e.g. the last known location before the
 * updates; a null item leaves the stream as it is.
 */
fun <T : Any> Observable<T>.startWithNullable(item: T?): Observable<T> =
    if (item != null) startWithItem(item) else this
