/*
 * Static helper that stores the given DrawerPresenter in the fragment's presenter field, replacing
 * any earlier value.
 */
package app.di.factory;

import com.obsazo.taxi.rides.ui.drawer.DrawerPresenter;
import com.obsazo.taxi.rides.ui.drawer.NavigationDrawerFragment;

import dagger.MembersInjector;

public abstract class NavigationDrawerInjector implements MembersInjector {

    public static void injectRouter(NavigationDrawerFragment instance, DrawerPresenter router) {
        instance.presenter = router;
    }
}
