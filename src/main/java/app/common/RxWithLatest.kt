package app.common

import io.reactivex.rxjava3.core.Observable

/** Pairs each item with the latest item of [other]; items before [other] has emitted are dropped. */
fun <T : Any, S : Any> Observable<T>.withLatest(other: Observable<S>): Observable<Pair<T, S>> =
    withLatestFrom(other) { item, latest -> item to latest }
