/*
 * Adapts an app.rides.dialog.OptionsPickerFactory to OptionsPickerViewModel.ViewModelFactory:
 * create passes the screen params to provideOptionsPicker and returns that view model unchanged.
 */
package com.obsazo.taxi.rides.city.passenger.options_picker.options.ui;

import app.options2.OptionsPickerScreenParams;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OptionsPickerFactory implements OptionsPickerViewModel.ViewModelFactory {
    private final app.rides.dialog.OptionsPickerFactory provider;

    OptionsPickerFactory(app.rides.dialog.OptionsPickerFactory provider) {
        this.provider = provider;
    }

    @Override
    public OptionsPickerViewModel create(OptionsPickerScreenParams args) {
        return provider.provideOptionsPicker(args);
    }

    public static Provider<OptionsPickerViewModel.ViewModelFactory> provide(app.rides.dialog.OptionsPickerFactory provider) {
        // InstanceFactory holds this one adapter, so the returned provider yields the same
        // instance on every get.
        return InstanceFactory.create(new OptionsPickerFactory(provider));
    }
}
