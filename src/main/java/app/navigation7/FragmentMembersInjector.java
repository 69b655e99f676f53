/*
 * Static setters that give CityPassengerFragment its injected fields: the Cicerone navigator
 * holder, the screen router (kept as coordinator) and a provider of DeeplinkPresenter. Each is a
 * plain assignment. Because the fragment holds a provider, each get() on it may yield a new
 * presenter.
 */
package app.navigation7;

import app.navigation.screens.ScreenRouter;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.obsazo.taxi.rides.city.passenger.main.ui.CityPassengerFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Members injector of CityPassengerFragment: sets the navigator holder, the screen router and the
 * view model provider.
 */
public abstract class FragmentMembersInjector implements MembersInjector<CityPassengerFragment> {
    public static void injectNavigatorHolder(CityPassengerFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    public static void injectScreenRouter(CityPassengerFragment instance, ScreenRouter coordinator) {
        instance.coordinator = coordinator;
    }

    public static void injectViewModelProvider(CityPassengerFragment instance, Provider<DeeplinkPresenter> viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }
}
