package app.order.state;

import dagger.internal.Factory;

/**
 * Factory for the order form's RouteWaypointEpic (route waypoints); it takes nothing, so create() hands out one shared factory and each get()
 * builds a new RouteWaypointEpic.
 */
public final class BottomSheetStateFactory implements Factory<RouteWaypointEpic> {
    private static final BottomSheetStateFactory INSTANCE = new BottomSheetStateFactory();

    public static BottomSheetStateFactory create() {
        return INSTANCE;
    }

    @Override
    public RouteWaypointEpic get() {
        return new RouteWaypointEpic();
    }
}
