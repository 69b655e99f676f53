/*
 * Static setters that fill the city orders list fragment's injected fields, one field per method.
 * The fields are the presenter, currency formatter, relative date formatter, app structure
 * manager, analytics, router, back handler and resource provider. Each is a bare assignment with
 * no null check. Nothing orders the calls among themselves, but each must run before the fragment
 * first reads its field.
 */
package app.myorders.presenter;

import app.analytics.events.AnalyticsManager;
import app.navigation.BackHandler;
import app.ride.api.ResourceProvider;
import app.ride.ui.RelativeDateFormatter;

import com.github.terrakok.cicerone.Router;
import com.obsazo.taxi.rides.city.passenger.myorders.ClientCityMyOrdersFragment;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;

import dagger.MembersInjector;

/**
 * Static setters for the city orders list fragment's injected fields.
 */
public abstract class ClientCityMyOrdersFragmentInjector implements MembersInjector<ClientCityMyOrdersFragment> {
    public static void injectOrdersScreen(ClientCityMyOrdersFragment instance, OrdersScreen presenter) {
        instance.presenter = presenter;
    }

    public static void injectUserStore(ClientCityMyOrdersFragment instance, CurrencyFormatter priceGenerator) {
        instance.priceGenerator = priceGenerator;
    }

    /**
     * Gives the fragment its RelativeDateFormatter, held as dateParser.
     */
    public static void injectTripCache(ClientCityMyOrdersFragment instance, RelativeDateFormatter dateParser) {
        instance.dateParser = dateParser;
    }

    public static void injectOrderStore(ClientCityMyOrdersFragment instance, AppStructureManager appStructure) {
        instance.appStructure = appStructure;
    }

    public static void injectAnalyticsManager(ClientCityMyOrdersFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectRouter(ClientCityMyOrdersFragment instance, Router router) {
        instance.router = router;
    }

    /**
     * Sets the BackHandler, which the fragment holds as backNavigationManager.
     */
    public static void injectRouteService(ClientCityMyOrdersFragment instance, BackHandler backNavigationManager) {
        instance.backNavigationManager = backNavigationManager;
    }

    /**
     * Sets the ResourceProvider, which the fragment holds as resourceManagerApi.
     */
    public static void injectSocketClient(ClientCityMyOrdersFragment instance, ResourceProvider resourceManagerApi) {
        instance.resourceManagerApi = resourceManagerApi;
    }
}
