package app.common

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

private val FIVE_SECOND_TIMEOUT: Pair<Long, TimeUnit> = 5L to TimeUnit.SECONDS

fun <T : Any> justObservable(item: T): Observable<T> = Observable.just(item)
fun <T : Any> justSingle(item: T): Single<T> = Single.just(item)

fun Iterable<Pair<Int, String>>.observableFromIterable(): Observable<Pair<Int, String>> {
    return Observable.fromIterable(this)
}

fun <T : Any, V : Any> Observable<T>.pairWith(other: Observable<V>): Observable<Pair<T, V>> {
    // The lambda puts this stream's item first and the item from other second.
    return this.compose<Pair<T, V>> { upstream ->
        upstream.withLatestFrom(other) { t, v -> t to v }
    }
}

fun Disposable.addTo(disposables: CompositeDisposable) = disposables.add(this)

/** Pairs each item with the latest of other (as pairWith); the form's binders call it by these names. */
fun <T : Any, V : Any> Observable<T>.withLatestFrom(other: Observable<V>): Observable<Pair<T, V>> = pairWith(other)

fun <T : Any, V : Any> Observable<T>.withLatestPair(other: Observable<V>): Observable<Pair<T, V>> = pairWith(other)

fun <T : Any, V : Any> Observable<T>.withLatest(other: Observable<V>): Observable<Pair<T, V>> = pairWith(other)

/** One item as a stream. */
fun <T : Any> T.asObservable(): Observable<T> = Observable.just(this)

fun <T : Any> observableOf(item: T): Observable<T> = Observable.just(item)

/** The list's items, in order, as a stream. */
fun <T : Any> observableFromList(items: List<T>): Observable<T> = Observable.fromIterable(items)
