/*
 * Owns one Cicerone, created with the holder, and hands out its navigator holder and router, so
 * both always come from that same Cicerone.
 */
package app.city.passenger;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

public final class CiceroneHolder {

    private final Cicerone cicerone = Cicerone.Companion.create();

    /**
     * Returns the Cicerone's NavigatorHolder, while getNavigatorHolder returns its Router.
     */
    public final NavigatorHolder getRouter() {
        return cicerone.getNavigatorHolder();
    }

    public final Router getNavigatorHolder() {
        return (Router) cicerone.getRouter();
    }

}
