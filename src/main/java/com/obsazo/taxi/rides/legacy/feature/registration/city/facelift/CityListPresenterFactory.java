/*
 * Adapts a FaceliftRegistrationFactory to the CityPickerViewModelFactory interface. provider wraps
 * a single adapter in an InstanceFactory, so every lookup returns that one object. The adapter
 * keeps no state other than the wrapped factory.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.city.facelift;

import com.obsazo.taxi.rides.legacy.feature.registration.city.facelift.CityPickerViewModel.CityPickerViewModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import app.di.registration2.FaceliftRegistrationFactory;

/**
 * Delegates through createRegistrationPresenter, passing initialCityInput unchanged.
 */
public final class CityListPresenterFactory implements CityPickerViewModelFactory {

    /**
     * Set once by the constructor and never reassigned. Each create call goes through it.
     */
    private final FaceliftRegistrationFactory repository;

    CityListPresenterFactory(final FaceliftRegistrationFactory registrationFactory) {
        repository = registrationFactory;
    }

    /**
     * Each call builds a new adapter around the given factory and returns a provider fixed to that
     * adapter.
     */
    public static Provider provider(final FaceliftRegistrationFactory registrationFactory) {
        return InstanceFactory.create(new CityListPresenterFactory(registrationFactory));
    }

    @Override
    public CityPickerViewModel create(final String initialCityInput) {
        return repository.createRegistrationPresenter(initialCityInput);
    }
}
