/*
 * Lets a flow be collected into a plain callback: every value it emits is passed on unchanged.
 * Equality and hash code come from a freshly built function reference that wraps the callback,
 * rather than from the adapter's own identity.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class ConsumerCollectorAlt(
    private val function: (Any?) -> Unit,
) : FlowCollector<Any?>, FunctionAdapter {
    /**
     * Does not suspend or switch context; the callback runs in whatever coroutine called collect.
     */
    override suspend fun emit(value: Any?) {
        function(value)
    }

    /**
     * The callback is the bound receiver of this reference, which is created anew each time it is
     * asked for.
     */
    override fun getFunctionDelegate(): Function<*> = FunctionReferenceImpl(
        2,
        function,
        Intrinsics.Kotlin::class.java,
        "suspendConversion0",
        "invokeSuspend\$suspendConversion0(Lkotlin/jvm/functions/Function1;Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
    )

    // Two adapters are equal when they wrap equal function references.
    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            // This is the only comparison made, so the class of the other adapter does not matter
            // once both type checks pass.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * Kept in step with equals by hashing the same delegate.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
