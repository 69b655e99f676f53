/*
 * Adapts a function into a LiveData Observer whose identity, for equals and hashCode, is the
 * wrapped function exposed through FunctionAdapter.
 */
package app.common

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to [function] and compares equal by the wrapped function.
internal class FunctionObserver5(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(v: Any?) {
        this.function(v)
    }

    override fun getFunctionDelegate(): Function<*> = this.function

    /**
     * Any Observer that does not also implement FunctionAdapter never equals this one.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()

    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
}
