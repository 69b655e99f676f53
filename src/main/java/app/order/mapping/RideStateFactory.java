package app.order.mapping;

import dagger.internal.Factory;

/**
 * This factory holds no state, so one shared instance serves everyone, yet every get() still
 * returns a new binding.
 */
public final class RideStateFactory implements Factory<ClientOrderAcceptedBinding> {
    public static RideStateFactory instance() {
        return InstanceHolder.instance;
    }

    public static ClientOrderAcceptedBinding provideInstance() {
        return new ClientOrderAcceptedBinding();
    }

    @Override
    public ClientOrderAcceptedBinding get() {
        return RideStateFactory.provideInstance();
    }

    /**
     * The holder class delays creating the shared factory until instance() is first called.
     */
    private abstract static class InstanceHolder {

        private static final RideStateFactory instance = new RideStateFactory();
    }
}
