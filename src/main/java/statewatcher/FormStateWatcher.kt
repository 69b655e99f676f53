package statewatcher

import app.di.order.OrderFormState
import kotlin.reflect.KProperty1

/**
 * Hands the parts of the order form's state to the views that show them: each watch runs when the
 * value it selects differs from the one it last saw, and every watch runs on the first update.
 */
class FormStateWatcher private constructor(private val watches: List<Watch>) {

    private class Watch(val select: (OrderFormState) -> Any?, val bind: (OrderFormState) -> Unit) {
        var last: Any? = UNSET
    }

    fun update(state: OrderFormState) {
        watches.forEach { watch ->
            val value = watch.select(state)
            if (value != watch.last) {
                watch.last = value
                watch.bind(state)
            }
        }
    }

    class Builder {
        private val watches = mutableListOf<Watch>()

        fun <T> add(property: KProperty1<OrderFormState, T>, bind: (T) -> Unit) {
            watches += Watch(property::get) { bind(property.get(it)) }
        }

        /** The bind gets the whole state when any of the selected values changes. */
        fun addOnChange(select: (OrderFormState) -> Any?, bind: (OrderFormState) -> Unit) {
            watches += Watch(select, bind)
        }

        fun combine(vararg properties: KProperty1<OrderFormState, *>): (OrderFormState) -> Any? =
            { state -> properties.map { it.get(state) } }

        fun combineAll(vararg properties: KProperty1<OrderFormState, *>): (OrderFormState) -> Any? =
            combine(*properties)

        fun build(): FormStateWatcher = FormStateWatcher(watches.toList())
    }

    private companion object {
        val UNSET = Any()
    }
}
