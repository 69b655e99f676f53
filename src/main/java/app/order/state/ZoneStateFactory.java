package app.order.state;

import dagger.internal.Factory;

/**
 * Factory for the order form's CityDestinationEpic (city destinations); it takes nothing, so create() hands out one shared factory and each get()
 * builds a new CityDestinationEpic.
 */
public final class ZoneStateFactory implements Factory<CityDestinationEpic> {
    private static final ZoneStateFactory INSTANCE = new ZoneStateFactory();

    public static ZoneStateFactory create() {
        return INSTANCE;
    }

    @Override
    public CityDestinationEpic get() {
        return new CityDestinationEpic();
    }
}
