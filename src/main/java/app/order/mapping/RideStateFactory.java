/*
 * Stateless factory for OrderDataMapper, shared as a single instance. Each get() still builds a
 * new mapper.
 */
package app.order.mapping;

import dagger.internal.Factory;

public final class RideStateFactory implements Factory<OrderDataMapper> {
    public static RideStateFactory instance() {
        return InstanceHolder.instance;
    }

    public static OrderDataMapper provideInstance() {
        return new OrderDataMapper();
    }

    @Override
    public OrderDataMapper get() {
        return RideStateFactory.provideInstance();
    }

    /**
     * This holder class defers creating the shared factory until instance() first runs. It relies
     * on JVM class initialization to make that setup happen only once.
     */
    private abstract static class InstanceHolder {

        private static final RideStateFactory instance = new RideStateFactory();
    }
}
