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
