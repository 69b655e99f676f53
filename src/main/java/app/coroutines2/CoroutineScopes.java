package app.coroutines2;

import Mi.p_2;

import fj.P0_2;
import fj.Y_2;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineScopes {
    /**
     * Builds a new scope. The coroutine context comes from Y_2.c().E0(), falling back to
     * kotlin.coroutines.g_2.d if that lookup throws p_2 or IllegalStateException.
     */
    public static final AppsFlyerAnalytics newScope() {
        CoroutineContext dspt;
        try {
            dspt = Y_2.c().E0();
        } catch (p_2 e) {
            dspt = kotlin.coroutines.g_2.d;
        } catch (IllegalStateException e) {
            dspt = kotlin.coroutines.g_2.d;
        }

        // The chosen context is combined with the result of P0_2.b before the scope is created.
        return new AppsFlyerAnalytics(dspt.plus(P0_2.b(null, 1, null)));
    }
}
