package app.order.state;

import dagger.internal.Factory;

/**
 * Factory for the order form's AddOrderFinishEpic (the binder that asks for the price again after an order or a stop); it takes nothing, so create() hands out one shared factory and each get()
 * builds a new AddOrderFinishEpic.
 */
public final class LoggingStateFactory implements Factory<AddOrderFinishEpic> {
    private static final LoggingStateFactory INSTANCE = new LoggingStateFactory();

    public static LoggingStateFactory create() {
        return INSTANCE;
    }

    @Override
    public AddOrderFinishEpic get() {
        return new AddOrderFinishEpic();
    }
}
