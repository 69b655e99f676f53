/*
 * Static setters that copy injected values into the city order action dialog's fields, one field
 * per method: presenter, ride repository, currency formatter, router and analytics. Each is a bare
 * assignment with no null check, so it has to run before the dialog first reads that field.
 */
package app.myorders.presenter;

import app.analytics.events.AnalyticsManager;
import app.navigation.screens.RideRepository;

import com.github.terrakok.cicerone.Router;
import com.obsazo.taxi.rides.city.passenger.myorders.ClientCityMyOrdersActionDialog;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;

import dagger.MembersInjector;

/**
 * Static setters for the city order action dialog's injected fields.
 */
public abstract class ClientCityMyOrdersActionDialogInjector implements MembersInjector<ClientCityMyOrdersActionDialog> {
    public static void injectOrdersScreen(ClientCityMyOrdersActionDialog instance, OrdersScreen presenter) {
        instance.presenter = presenter;
    }

    public static void injectRideRepository(ClientCityMyOrdersActionDialog instance, RideRepository welleViaGateway) {
        instance.welleViaGateway = welleViaGateway;
    }

    /**
     * Stores the CurrencyFormatter, which the dialog holds as priceGenerator.
     */
    public static void injectUserStore(ClientCityMyOrdersActionDialog instance, CurrencyFormatter priceGenerator) {
        instance.priceGenerator = priceGenerator;
    }

    public static void injectRouter(ClientCityMyOrdersActionDialog instance, Router router) {
        instance.router = router;
    }

    public static void injectAnalyticsManager(ClientCityMyOrdersActionDialog instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}
