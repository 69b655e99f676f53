/*
 * Wires a CountryDialog to its presenter from an AppComponent. factory().create builds a
 * component, whose constructor sets up two providers that read a CountryRepository and a ResultBus
 * from the AppComponent. It combines them through ViewModelFactory into one presenter provider,
 * and inject hands that provider to the dialog. The two providers read nothing from the
 * AppComponent until their get runs.
 */
package app.country.di;

import app.di2.AppComponent;

import app.ride.api.CountryRepository;

import app.result.ResultBus;

import com.obsazo.taxi.rides.feature.country.ui.facelift.CountryDialog;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import injector.CountryDialogInjector;

import app.di.mvvm.ViewModelFactory;

public abstract class CountryDialogComponent2 {

    public static CountryDialogComponent.Factory factory(){
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements CountryDialogComponent.Factory {
        @Override
        public CountryDialogComponent create(AppComponent appComponent) {

            // A null AppComponent fails here with an exception rather than later inside a
            // provider.
            Preconditions.checkNotNull( appComponent);
            return new ComponentImpl( appComponent);
        }
    }

    private static final class  ComponentImpl implements CountryDialogComponent {

        private final ComponentImpl self = this;

        private Provider<CountryRepository> configProvider;
        private Provider<ResultBus> apiProvider;
        private Provider presenterProvider;

        private ComponentImpl(AppComponent appComponent) {
            this.initialize( appComponent);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(AppComponent appComponent) {
            this.configProvider = new ConfigProvider(appComponent);
            this.apiProvider = new ApiProvider(appComponent);
            // Must run after both fields above are set, since the presenter provider is built from
            // them.
            this.presenterProvider = ViewModelFactory.create(this.configProvider, this.apiProvider);
        }

        private CountryDialog injectDialog(CountryDialog dialog) {
            // The dialog gets the provider object itself, and every dialog this component injects
            // receives that same provider.
            CountryDialogInjector.injectPresenterProvider(dialog, this.presenterProvider);
            return dialog;
        }

        @Override
        public void inject(CountryDialog dialog) {
            this.injectDialog(dialog);
        }

        private static final class ConfigProvider implements Provider<CountryRepository> {
            private final AppComponent dependencies;

            ConfigProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public CountryRepository get() {
                // Each get reads the AppComponent anew, and a null result throws instead of being
                // handed on; ApiProvider below works the same way.
                return Preconditions.checkNotNullFromComponent(this.dependencies.getAuthApi());
            }
        }

        private static final class ApiProvider implements Provider<ResultBus> {
            private final AppComponent dependencies;

            ApiProvider(AppComponent dependencies) {
                this.dependencies = dependencies;
            }

            @Override
            public ResultBus get() {
                return Preconditions.checkNotNullFromComponent(this.dependencies.getSessionStore());
            }
        }
    }
}
