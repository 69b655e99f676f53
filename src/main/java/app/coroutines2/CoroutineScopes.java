package app.coroutines2;

import kotlin.NotImplementedError;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineScopes {
    /**
     * Builds a new scope. The coroutine context comes from Dispatchers.getMain().E0(), falling back to
     * kotlin.coroutines.EmptyCoroutineContext.INSTANCE if that lookup throws NotImplementedError or IllegalStateException.
     */
    public static final AppsFlyerAnalytics newScope() {
        CoroutineContext dspt;
        try {
            dspt = Dispatchers.getMain().getImmediate();
        } catch (NotImplementedError e) {
            dspt = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        } catch (IllegalStateException e) {
            dspt = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
        }

        // The chosen context is combined with the result of P0_2.b before the scope is created.
        return new AppsFlyerAnalytics(dspt.plus(SupervisorKt.SupervisorJob(null)));
    }
}
