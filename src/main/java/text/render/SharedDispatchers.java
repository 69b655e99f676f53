/*
 * Reads Dispatchers.getMain() once at class initialization, so every caller shares that same
 * dispatcher.
 */
package text.render;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class SharedDispatchers {
    private static final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();

    public static final MainCoroutineDispatcher getDispatcher() {
        return dispatcher;
    }
}
