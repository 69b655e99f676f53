/*
 * Static setters that fill the intercity orders adapter's fields with two formatters, a feature
 * toggler, a page, the orders presenter and sector data. Each setter writes exactly one field and
 * does nothing else. The method names do not describe what each one sets, so choose a setter by
 * its parameter type, not its name.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.orders;

import features.FeatureToggler;
import app.intercity.IntercityPage;
import app.ride.ui.RelativeDateFormatter;
import app.util2.DefaultCurrencyFormatter;

import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppInterCitySectorData;

import dagger.MembersInjector;

public abstract class DriverAppInterCityOrdersBaseInjector implements MembersInjector<DriverAppInterCityOrdersAdapter> {

    /**
     * The RelativeDateFormatter argument ends up in the field named dateParser.
     */
    public static void injectRouter(DriverAppInterCityOrdersAdapter instance, RelativeDateFormatter dateParser) {
        instance.dateParser = dateParser;
    }

    /**
     * The FeatureToggler argument is stored in mapHelper, and no other setter here writes that
     * field.
     */
    public static void injectStore(DriverAppInterCityOrdersAdapter instance, FeatureToggler mapHelper) {
        instance.mapHelper = mapHelper;
    }

    public static void injectPreferences(DriverAppInterCityOrdersAdapter instance, IntercityPage page) {
        instance.page = page;
    }

    /**
     * This is the same presenter type that DriverAppInterCityOrdersFragmentInjector gives the
     * fragment.
     */
    public static void injectListener(DriverAppInterCityOrdersAdapter instance, OrdersContract.OrdersPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The currency formatter goes to priceGenerator.
     */
    public static void injectCoordinator(DriverAppInterCityOrdersAdapter instance, DefaultCurrencyFormatter priceGenerator) {
        instance.priceGenerator = priceGenerator;
    }

    public static void injectSectorData(DriverAppInterCityOrdersAdapter instance, DriverAppInterCitySectorData sector) {
        instance.sector = sector;
    }
}
