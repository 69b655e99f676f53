/*
 * Assembles the options picker's dependency graph: factory() returns a fresh factory, and its
 * create rejects a null app component before building a component. The component makes one view
 * model factory provider when it is constructed, and each inject pulls a factory from it and hands
 * that to the fragment through OptionsPickerInjector.
 */
package di;

import app.di2.AppComponent;
import app.optionspicker.di.OptionsPickerComponent;

import com.obsazo.taxi.rides.city.passenger.options_picker.options.ui.OptionsPickerFactory;
import com.obsazo.taxi.rides.city.passenger.options_picker.options.ui.OptionsPickerFragment;
import com.obsazo.taxi.rides.city.passenger.options_picker.options.ui.OptionsPickerInjector;
import com.obsazo.taxi.rides.city.passenger.options_picker.options.ui.OptionsPickerViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The options picker's component, in the form of the other Dagger components: the view model's
 * assisted factory comes from OptionsPickerFactory over the shared app.rides.dialog factory.
 */
public abstract class DaggerOptionsPickerComponent {
    public static OptionsPickerComponent.Factory factory() {
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements OptionsPickerComponent.Factory {
        @Override
        public OptionsPickerComponent create(AppComponent coreProvider) {
            Preconditions.checkNotNull(coreProvider);
            return new ComponentImpl();
        }
    }

    private static final class ComponentImpl implements OptionsPickerComponent {
        /**
         * Set up once per component as a field initializer, so every inject on the same component
         * reads from this one provider.
         */
        private final Provider<OptionsPickerViewModel.ViewModelFactory> viewModelFactoryProvider =
                OptionsPickerFactory.provide(app.rides.dialog.OptionsPickerFactory.getInstance());

        @Override
        public void inject(OptionsPickerFragment fragment) {
            OptionsPickerInjector.injectPresenter(fragment, viewModelFactoryProvider.get());
        }
    }
}
