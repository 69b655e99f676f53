package app.common

import io.reactivex.rxjava3.core.Observable as n_2
import io.reactivex.rxjava3.core.Single as u_2
import io.reactivex.rxjava3.disposables.CompositeDisposable as a_2
import io.reactivex.rxjava3.disposables.Disposable as b_2
import java.util.concurrent.TimeUnit

private val FIVE_SECOND_TIMEOUT: Pair<Long, TimeUnit> = 5L to TimeUnit.SECONDS

fun <T : Any> justObservable(item: T): n_2<T> = n_2.just(item)
fun <T : Any> justSingle(item: T): u_2<T> = u_2.just(item)

fun Iterable<Pair<Int, String>>.observableFromIterable(): n_2<Pair<Int, String>> {
    return n_2.fromIterable(this)
}

fun <T : Any, V : Any> n_2<T>.pairWith(other: n_2<V>): n_2<Pair<T, V>> {
    // The lambda puts this stream's item first and the item from other second.
    return this.compose<Pair<T, V>> { upstream ->
        upstream.withLatestFrom(other) { t, v -> t to v }
    }
}

fun b_2.addTo(disposables: a_2) = disposables.add(this)

/** Pairs each item with the latest of other (as pairWith); the form's binders call it by these names. */
fun <T : Any, V : Any> n_2<T>.withLatestFrom(other: n_2<V>): n_2<Pair<T, V>> = pairWith(other)

fun <T : Any, V : Any> n_2<T>.withLatestPair(other: n_2<V>): n_2<Pair<T, V>> = pairWith(other)

fun <T : Any, V : Any> n_2<T>.withLatest(other: n_2<V>): n_2<Pair<T, V>> = pairWith(other)

/** One item as a stream. */
fun <T : Any> T.asObservable(): n_2<T> = n_2.just(this)

fun <T : Any> observableOf(item: T): n_2<T> = n_2.just(item)

/** The list's items, in order, as a stream. */
fun <T : Any> observableFromList(items: List<T>): n_2<T> = n_2.fromIterable(items)
