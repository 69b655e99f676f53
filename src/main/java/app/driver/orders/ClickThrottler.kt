/*
 * Relays order clicks pushed into clickConsumer to throttledClicks, which passes a click and drops
 * others within the next 500 ms.
 */
package app.driver.orders

import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

class ClickThrottler {
    private val subject: PublishRelay<OrdersData> = PublishRelay.create()

    val clickConsumer: Consumer<OrdersData>
        get() = subject

    /**
     * Each read builds a separate throttled stream with its own window.
     */
    val throttledClicks: Observable<OrdersData>
        get() = subject.throttleFirst(500L, TimeUnit.MILLISECONDS)
}
