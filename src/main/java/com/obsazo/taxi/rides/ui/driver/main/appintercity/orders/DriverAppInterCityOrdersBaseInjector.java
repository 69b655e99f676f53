package com.obsazo.taxi.rides.ui.driver.main.appintercity.orders;

import features.FeatureToggler;
import app.intercity.IntercityPage;
import app.ride.ui.RelativeDateFormatter;
import app.util2.DefaultCurrencyFormatter;

import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppInterCitySectorData;

import injector.MembersInjector;

/**
 * Each method writes one field of the view holder; the method names do not follow the fields, so
 * match by parameter type.
 */
public abstract class DriverAppInterCityOrdersBaseInjector implements MembersInjector<BaseDriverAppInterCityOrdersViewHolder> {

    /**
     * Sets dateParser from a RelativeDateFormatter.
     */
    public static void injectRouter(BaseDriverAppInterCityOrdersViewHolder instance, RelativeDateFormatter dateParser) {
        instance.dateParser = dateParser;
    }

    public static void injectStore(BaseDriverAppInterCityOrdersViewHolder instance, FeatureToggler mapHelper) {
        instance.mapHelper = mapHelper;
    }

    public static void injectPreferences(BaseDriverAppInterCityOrdersViewHolder instance, IntercityPage page) {
        instance.page = page;
    }

    public static void injectListener(BaseDriverAppInterCityOrdersViewHolder instance, DriverAppInterCityOrdersContract.OrdersPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Sets priceGenerator from a DefaultCurrencyFormatter.
     */
    public static void injectCoordinator(BaseDriverAppInterCityOrdersViewHolder instance, DefaultCurrencyFormatter priceGenerator) {
        instance.priceGenerator = priceGenerator;
    }

    public static void injectSectorData(BaseDriverAppInterCityOrdersViewHolder instance, DriverAppInterCitySectorData sector) {
        instance.sector = sector;
    }
}
