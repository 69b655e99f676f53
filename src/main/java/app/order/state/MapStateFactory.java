package app.order.state;

import dagger.internal.Factory;

/**
 * Factory for the order form's DeeplinkActionBinder (deeplinks); it takes nothing, so create() hands out one shared factory and each get()
 * builds a new DeeplinkActionBinder.
 */
public final class MapStateFactory implements Factory<DeeplinkActionBinder> {
    private static final MapStateFactory INSTANCE = new MapStateFactory();

    public static MapStateFactory create() {
        return INSTANCE;
    }

    @Override
    public DeeplinkActionBinder get() {
        return new DeeplinkActionBinder();
    }
}
