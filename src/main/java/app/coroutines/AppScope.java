/*
 * Supplies one fixed coroutine context: a parentless SupervisorJob joined with the default context
 * from CoroutineContextProvider, so one failed child coroutine does not cancel its siblings.
 */
package app.coroutines;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;

import kotlin.coroutines.CoroutineContext;

public final class AppScope implements CoroutineScope {
    private final CoroutineContext context =
            SupervisorKt.SupervisorJob(null)
                    .plus(CoroutineContextProvider.DefaultCoroutineContextProvider.INSTANCE.getDefaultContext());

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
