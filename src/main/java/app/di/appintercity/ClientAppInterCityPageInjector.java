/*
 * Holds static setters that fill the intercity page fragment's injected fields one at a time. Each
 * method writes its argument straight into a single field, with no null check and no order
 * required among them. The names are used as they stand: for example, injectAppConfiguration sets
 * appStructure and injectMapSettings sets backNavigationManager.
 */
package app.di.appintercity;

import app.navigation.BackHandler;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.ui.client.main.appintercity.ClientAppInterCityPageFragment;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;
import com.google.gson.Gson;

import dagger.MembersInjector;

/**
 * Being abstract, this class cannot be instantiated, so its static methods are how it is used.
 * They compile only while the fragment's target fields stay public, because the fragment lives in
 * another package.
 */
public abstract class ClientAppInterCityPageInjector implements MembersInjector<ClientAppInterCityPageFragment> {

    public static void injectAppConfiguration(ClientAppInterCityPageFragment instance, AppStructureManager appStructureManager) {
        instance.appStructure = appStructureManager;
    }

    public static void injectMapSettings(ClientAppInterCityPageFragment instance, BackHandler backHandler) {
        instance.backNavigationManager = backHandler;
    }

    public static void injectGson(ClientAppInterCityPageFragment instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectNavigatorHolder(ClientAppInterCityPageFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    public static void injectRouter(ClientAppInterCityPageFragment instance, Router router) {
        instance.router = router;
    }

    public static void injectDataRepository(ClientAppInterCityPageFragment instance, UserProfileStore userProfileStore) {
        instance.user = userProfileStore;
    }
}
