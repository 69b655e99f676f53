/*
 * Owns one RouterImpl and returns that same object through two interfaces, DeeplinkHandler and
 * RouterProvider, so both getters give one instance.
 */
package app.city.passenger;

import app.navigation.screens.DeeplinkHandler;
import app.navigation.screens.RouterProvider;
import app.passenger.RouterImpl;

public final class RouterHolder {

    private final RouterImpl router = new RouterImpl();

    public final DeeplinkHandler getNavigator() {
        return router;
    }

    public final RouterProvider getRouter() {
        return router;
    }

}
