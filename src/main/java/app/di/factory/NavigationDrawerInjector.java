package app.di.factory;

import com.obsazo.taxi.rides.ui.drawer.NavigationDrawerFragment;

import injector.MembersInjector;

public abstract class NavigationDrawerInjector implements MembersInjector {

    /**
     * Assigns without a check, so passing null clears the fragment's presenter.
     */
    public static void injectRouter(NavigationDrawerFragment instance, Router router) {
        instance.presenter = router;
    }
}
