/*
 * Builds the component that fills the about-app preference fragments on the client and driver
 * screens. factory() returns a factory whose create checks the AppComponent for null and wraps it.
 * Each inject call then takes the order store, configuration and router from that AppComponent at
 * the moment of the call and passes them to the matching injector helper. Nothing is cached, so
 * every injection reads current values from the parent component.
 */
package app.di.components;

import app.di2.AppComponent;
import app.ui.about.AboutAppInjector;
import app.ui.about.driver.DriverAboutAppInjector;
import com.obsazo.taxi.rides.fragments.client.ClientAboutAppPreferenceFragment;
import com.obsazo.taxi.rides.fragments.driver.DriverAboutAppPreferenceFragment;

import dagger.internal.Preconditions;

public abstract class AboutAppComponent2 {
    public static AboutAppComponent.Factory factory() {
        return new AboutAppFactoryImpl();
    }

    private static final class AboutAppFactoryImpl implements AboutAppComponent.Factory {
        @Override // app.di.components.AboutAppComponent.Factory
        public AboutAppComponent create(AppComponent appComponent) {
            // Rejects a null parent when the component is created, so the later getter calls on
            // appComponent do not hit a null reference.
            Preconditions.checkNotNull(appComponent);
            return new AboutAppComponentImpl(appComponent);
        }
    }

    private static final class AboutAppComponentImpl implements AboutAppComponent {
        private final AppComponent appComponent;
        private final AboutAppComponentImpl self;

        private AboutAppComponentImpl(AppComponent appComponent) {
            this.self = this;
            this.appComponent = appComponent;
        }

        @Override // app.di.components.AboutAppComponent
        public void injectClientAboutApp(ClientAboutAppPreferenceFragment clientAboutAppPreferenceFragment) {
            // Delegates to the private method that returns the fragment; that return value is
            // dropped here.
            injectClientAboutAppPreferenceFragment(clientAboutAppPreferenceFragment);
        }

        @Override // app.di.components.AboutAppComponent
        public void injectDriverAboutApp(DriverAboutAppPreferenceFragment driverAboutAppPreferenceFragment) {
            injectDriverAboutAppPreferenceFragment(driverAboutAppPreferenceFragment);
        }

        private ClientAboutAppPreferenceFragment injectClientAboutAppPreferenceFragment(ClientAboutAppPreferenceFragment clientAboutAppPreferenceFragment) {
            // checkNotNullFromComponent throws if the parent returns null for a dependency, so a
            // missing binding fails during injection and does not surface later inside the
            // fragment.
            AboutAppInjector.injectSettings(clientAboutAppPreferenceFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getOrderStore()));
            AboutAppInjector.injectConfiguration(clientAboutAppPreferenceFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getConfiguration()));
            AboutAppInjector.injectRouter(clientAboutAppPreferenceFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getRouter2()));
            return clientAboutAppPreferenceFragment;
        }

        private DriverAboutAppPreferenceFragment injectDriverAboutAppPreferenceFragment(DriverAboutAppPreferenceFragment driverAboutAppPreferenceFragment) {
            // Follows the client path with the same three dependencies, but sends them through the
            // driver injector helper.
            DriverAboutAppInjector.injectSettings(driverAboutAppPreferenceFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getOrderStore()));
            DriverAboutAppInjector.injectConfiguration(driverAboutAppPreferenceFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getConfiguration()));
            DriverAboutAppInjector.injectRouter(driverAboutAppPreferenceFragment, Preconditions.checkNotNullFromComponent(this.appComponent.getRouter2()));
            return driverAboutAppPreferenceFragment;
        }
    }
}
