/*
 * Singleton ValueProvider whose provide() forwards to a static FallbackValueProvider delegate.
 */
package text.render;

import state.ValueState;

public final class DefaultValueProvider
implements ValueProvider {
    public static final DefaultValueProvider INSTANCE = new DefaultValueProvider();
    private static ValueProvider delegate = new FallbackValueProvider();
    public static final int DEFAULT_SIZE;

    static {
        // Assigned in a static block, so DEFAULT_SIZE is not a compile-time constant and reads of
        // it are not inlined.
        DEFAULT_SIZE = 8;
    }

    private DefaultValueProvider() {
    }

    @Override
    public ValueState provide() {
        return delegate.provide();
    }
}
