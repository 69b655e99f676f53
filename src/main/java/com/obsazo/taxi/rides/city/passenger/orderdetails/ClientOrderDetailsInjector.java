/*
 * Two static setters fill a ClientOrderDetailsFragment: injectDataSource stores the currency
 * formatter in priceGenerator and injectFactory stores the view-model provider in
 * viewModelFactory, both by direct assignment.
 */
package com.obsazo.taxi.rides.city.passenger.orderdetails;

import com.obsazo.taxi.rides.core.data.CurrencyFormatter;

import dagger.MembersInjector;

public abstract class ClientOrderDetailsInjector implements MembersInjector<ClientOrderDetailsFragment> {
    public static void injectDataSource(ClientOrderDetailsFragment fragment, CurrencyFormatter currencyFormatter) {
        fragment.priceGenerator = currencyFormatter;
    }

    public static void injectFactory(ClientOrderDetailsFragment fragment, OrderDetailsViewModel.OrderDetailsViewModelProvider factory) {
        fragment.viewModelFactory = factory;
    }
}
