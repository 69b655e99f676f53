package app.common

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.common.justObservable as justObservableOf
import app.common.justSingle as justSingleOf
import app.common.pairWith as pairWithOf

/**
 * The Rx helpers of RxUtils.kt under the RxUtils name, as the callers that reach them through
 * RxUtils.pairWith, RxUtils.justSingle and RxUtils.just write them.
 */
object RxUtils {

    fun <T : Any, V : Any> pairWith(source: Observable<T>, other: Observable<V>): Observable<Pair<T, V>> =
        source.pairWithOf(other)

    fun <T : Any> justSingle(item: T): Single<T> = justSingleOf(item)

    fun <T : Any> just(item: T): Observable<T> = justObservableOf(item)
}
