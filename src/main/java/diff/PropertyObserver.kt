package diff

/**
 * Represents rules for detecting changes for given data.
 * Calls [Binding.callback] stored inside the [Binding] object if the [Binding.diff] method returns `true` or if no value was updated before.
 *
 * Usage example:
 * ```
 * val builder = PropertyObserver.Builder()
 * with(builder) {
 *     { data: MyData -> data.someValue }.bind { view.doSomething(it) }
 * }
 * val observer = builder.build()
 *
 * view.stuffObserver = observer
 *
 * // ...
 *
 * view.stuffObserver?.update(myData)
 * ```
 */
class PropertyObserver private constructor(
    private val bindings: List<Binding>
) {
    /**
     * Null means every binding fires on the next update.
     */
    private var lastValue: Any? = null

    /**
     * Calls callbacks in binding order, then remembers newValue for the next comparison.
     */
    fun update(newValue: Any?) {
        val oldValue = lastValue
        bindings.forEach {
            // The accessor may receive null, since update accepts a null value.
            val newDataValue = it.accessor(newValue)
            // When the previous value is null, every callback fires with no diff check, so passing
            // null resets the observer.
            if (oldValue == null || it.diff(it.accessor(oldValue), newDataValue)) {
                it.callback(newDataValue)
            }
        }

        // Stored only after all callbacks run, so callbacks compare against the previous object.
        lastValue = newValue
    }

    private class Binding(val accessor: (Any?) -> Any?, val callback: (Any?) -> Unit, val diff: (Any?, Any?) -> Boolean)

    class Builder {
        private val bindings: MutableList<Binding> = mutableListOf()

        /**
         * Binds given [callback] to this property. The [callback] will be called if this property on new value differs from its value on last updated object.
         */
        fun <In, Out : Any> ((In) -> Out).bind(callback: (Out) -> Unit) {
            @Suppress("UNCHECKED_CAST")
            addBinding(this as (Any?) -> Any?, callback as (Any?) -> Unit)
        }

        /**
         * Binds given [callback] to this comparison method. The comparison method is responsible for the logic of detecting changes.
         */
        fun <In> ((In, In) -> Boolean).bindDiff(callback: (In) -> Unit) {
            // The identity accessor lets the diff compare whole objects and hands the whole object
            // to the callback.
            @Suppress("UNCHECKED_CAST")
            addBinding({ it }, callback as (Any?) -> Unit, this as (Any?, Any?) -> Boolean)
        }

        /**
         * Creates comparison method that detects a change if either this property or [f] differs between two values.
         */
        fun <Data> ((Data) -> Any?).differsOnPair(f: (Data) -> Any?): (Data, Data) -> Boolean {
            // Reports a change if either selector's result differs between the old and new value.
            return { oldValue, newValue ->
                this(oldValue) != this(newValue) || f(oldValue) != f(newValue)
            }
        }

        /**
         * Creates an instance of [PropertyObserver].
         */
        fun build(): PropertyObserver {
            return PropertyObserver(bindings)
        }

        /**
         * Creates comparison method using given [properties] as criteria to detect changes.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun <Out : Any> differsOn(vararg properties: (Out) -> Any?): (Out, Out) -> Boolean {
            // Reports a change as soon as any selector differs; with no selectors it never reports
            // a change.
            return { oldValue, newValue ->
                properties.any {
                    it(oldValue) != it(newValue)
                }
            }
        }

        fun addBinding(accessor: (Any?) -> Any?, callback: (Any?) -> Unit, diff: (Any?, Any?) -> Boolean = NotEqual) {
            bindings += Binding(accessor, callback, diff)
        }

    }

}
