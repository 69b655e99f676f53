/*
 * Owns one Cicerone, created when the holder is constructed, and hands out its Router and
 * NavigatorHolder. These are linked, so commands sent to the router reach the navigator set on the
 * holder.
 */
package feature.registration.di;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

public final class RouterHolder {
    private final Cicerone<Router> cicerone = Cicerone.Companion.create();

    public final NavigatorHolder getNavigatorHolder() {
        return cicerone.getNavigatorHolder();
    }

    public final Router getRouter() {
        return cicerone.getRouter();
    }
}
