/*
 * Exposes navigation as an RxJava Observable whose element type is left unspecified.
 */
package navigation2

import io.reactivex.rxjava3.core.Observable

interface NavigationHost {
    val navigator: Observable<*>
}
