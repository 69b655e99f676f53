package app.order.state;

import dagger.internal.Factory;

/**
 * Factory for the order form's OrderReducer (the store's reducer); it takes nothing, so create() hands out one shared factory and each get()
 * builds a new OrderReducer.
 */
public final class DestinationStateFactory implements Factory<OrderReducer> {
    private static final DestinationStateFactory INSTANCE = new DestinationStateFactory();

    public static DestinationStateFactory create() {
        return INSTANCE;
    }

    @Override
    public OrderReducer get() {
        return new OrderReducer();
    }
}
