/*
 * Lazily created singleton factory that wraps the given screen params in a new
 * OptionsPickerViewModel each time it is asked.
 */
package app.rides.dialog;

import app.options2.OptionsPickerScreenParams;

import com.obsazo.taxi.rides.city.passenger.options_picker.options.ui.OptionsPickerViewModel;

public final class OptionsPickerFactory {
    public static OptionsPickerFactory getInstance() {
        // The nested Holder class is initialised on the first call, so the single instance is
        // created only when first requested.
        return Holder.instance;
    }

    public static OptionsPickerViewModel newOptionsPicker(OptionsPickerScreenParams optionsPickerScreenParams) {
        return new OptionsPickerViewModel(optionsPickerScreenParams);
    }

    /**
     * This instance form delegates to the static method, so both entry points build the view model
     * identically.
     */
    public OptionsPickerViewModel provideOptionsPicker(OptionsPickerScreenParams optionsPickerScreenParams) {
        return newOptionsPicker(optionsPickerScreenParams);
    }

    private static abstract class Holder {
        private static final OptionsPickerFactory instance = new OptionsPickerFactory();
    }
}
