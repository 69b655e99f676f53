package app.driver.orders

import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.jakewharton.rxrelay3.PublishRelay as c_2
import io.reactivex.rxjava3.core.Observable as n_2
import io.reactivex.rxjava3.functions.Consumer as f_2
import java.util.concurrent.TimeUnit

class ClickThrottler {
    private val subject: c_2<OrdersData> = c_2.create()

    /**
     * Clicks go to the same subject that throttledClicks reads from.
     */
    val clickConsumer: f_2<OrdersData>
        get() = subject

    /**
     * Each read makes a new derived stream with a 500 ms window over the same subject.
     */
    val throttledClicks: n_2<OrdersData>
        get() = subject.throttleFirst(500L, TimeUnit.MILLISECONDS)
}
