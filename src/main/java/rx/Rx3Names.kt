package rx

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeUnit

/*
 * RxJava 3 operators under the short names the order form's code calls them by (the names they had in the
 * minified code). Each is the RxJava operator named beside it.
 */

/** filter */
fun <T : Any> Observable<T>.R(predicate: (T) -> Boolean): Observable<T> = filter(predicate)

/** map */
fun <T : Any, R : Any> Observable<T>.o0(mapper: (T) -> R): Observable<R> = map(mapper)

/** switchMap */
fun <T : Any, R : Any> Observable<T>.U0(mapper: (T) -> Observable<R>): Observable<R> = switchMap(mapper)

/** flatMapSingle */
fun <T : Any, R : Any> Observable<T>.a0(mapper: (T) -> SingleSource<R>): Observable<R> = flatMapSingle(mapper)

/** doOnNext */
fun <T : Any> Observable<T>.M(action: (T) -> Unit): Observable<T> = doOnNext(action)

/** doOnError */
fun <T : Any> Observable<T>.K(action: (Throwable) -> Unit): Observable<T> = doOnError(action)

/** scan */
fun <T : Any> Observable<T>.H0(accumulator: (T, T) -> T): Observable<T> = scan(accumulator)

/** distinctUntilChanged */
fun <T : Any> Observable<T>.C(): Observable<T> = distinctUntilChanged()

/** hide */
fun <T : Any> Observable<T>.C0(): Observable<T> = hide()

/** debounce */
fun <T : Any> Observable<T>.v(timeout: Long, unit: TimeUnit): Observable<T> = debounce(timeout, unit)

/** observeOn */
fun <T : Any> Single<T>.B(scheduler: Scheduler): Single<T> = observeOn(scheduler)

/** doOnSuccess */
fun <T : Any> Single<T>.d(action: (T) -> Unit): Single<T> = doOnSuccess(action)

/** map */
fun <T : Any, R : Any> Single<T>.i(mapper: (T) -> R): Single<R> = map(mapper)

/** onErrorReturn */
fun <T : Any> Single<T>.l(fallback: (Throwable) -> T): Single<T> = onErrorReturn(fallback)

/** observeOn */
fun <T : Any> Maybe<T>.q(scheduler: Scheduler): Maybe<T> = observeOn(scheduler)

/** switchIfEmpty */
fun <T : Any> Maybe<T>.s(other: SingleSource<T>): Single<T> = switchIfEmpty(other)

/** BehaviorSubject.getValue */
fun <T : Any> BehaviorSubject<T>.s1(): T? = value

/** onNext */
fun <T : Any> Subject<T>.l(value: T) = onNext(value)

/** observeOn */
fun <T : Any> Observable<T>.v0(scheduler: Scheduler): Observable<T> = observeOn(scheduler)

/** subscribe(onNext) */
fun <T : Any> Observable<T>.N0(onNext: (T) -> Unit): Disposable = subscribe(onNext)

/** subscribe(onNext, onError) */
fun <T : Any> Observable<T>.O0(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable = subscribe(onNext, onError)

/** take */
fun <T : Any> Observable<T>.X0(count: Long): Observable<T> = take(count)
