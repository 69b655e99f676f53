/*
 * Wires the notification permission screen's view model factory from three app component lookups.
 * The constructor runs initialize, which wraps each lookup in its own provider, passes the three
 * providers to ProfileSettingsPresenter.create, and wraps that result with
 * NotificationsPermissionPresenterFactory.provider. The component keeps no other state, so inject
 * only reads the final provider and passes its value to NotificationsPermissionFragmentInjector.
 */
package di;

import app.analytics.events.AnalyticsManager;
import app.di2.AppComponent;
import app.result.ResultBus;
import com.github.terrakok.cicerone.Router;
import com.obsazo.taxi.rides.feature.notifications_permission.NotificationsPermissionFragment;
import com.obsazo.taxi.rides.feature.notifications_permission.NotificationsPermissionFragmentInjector;
import com.obsazo.taxi.rides.feature.notifications_permission.NotificationsPermissionPresenterFactory;
import com.obsazo.taxi.rides.feature.notifications_permission.NotificationsPermissionViewModel.ViewModelProviderFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import mvvm.base.ProfileSettingsPresenter;

/**
 * The notification permission screen's component. factory().create(appComponent) builds one
 * component per fragment; inject hands the fragment its view model factory, which reads the
 * analytics manager, the result bus and the router from the app component.
 */
public abstract class NotificationsPermissionComponent {

    public abstract void inject(NotificationsPermissionFragment fragment);

    public interface Factory {
        NotificationsPermissionComponent create(AppComponent appComponent);
    }

    /**
     * New factory per call; each create() builds an independent component.
     */
    public static Factory factory() {
        // The factory has no fields, so a caller may keep one and call create repeatedly.
        return new FactoryImpl();
    }

    private static final class FactoryImpl implements Factory {
        @Override
        public NotificationsPermissionComponent create(AppComponent appComponent) {
            // A null app component fails here with NullPointerException, before any provider is
            // built around it.
            Preconditions.checkNotNull(appComponent);
            return new ComponentImpl(appComponent);
        }
    }

    private static final class ComponentImpl extends NotificationsPermissionComponent {
        /**
         * These fields are written only in initialize, which the constructor calls once, and are
         * not changed afterwards.
         */
        private Provider<AnalyticsManager> analyticsManagerProvider;
        private Provider<ResultBus> resultBusProvider;
        private Provider<Router> routerProvider;
        private ProfileSettingsPresenter viewModelFactory;
        private Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

        private ComponentImpl(AppComponent appComponent) {
            // All provider wiring happens in the constructor, so a component is ready to inject as
            // soon as create returns.
            initialize(appComponent);
        }

        /**
         * The three providers must be set before the view model factory, which keeps them.
         */
        @SuppressWarnings("unchecked")
        private void initialize(AppComponent appComponent) {
            this.analyticsManagerProvider = new AnalyticsManagerProvider(appComponent);
            this.resultBusProvider = new ResultBusProvider(appComponent);
            this.routerProvider = new RouterProvider(appComponent);
            this.viewModelFactory = ProfileSettingsPresenter.create(analyticsManagerProvider, resultBusProvider, routerProvider);
            // The fragment receives what this provider yields, not viewModelFactory itself.
            this.viewModelProviderFactoryProvider = NotificationsPermissionPresenterFactory.provider(viewModelFactory);
        }

        @Override
        public void inject(NotificationsPermissionFragment fragment) {
            // get() runs on every inject, so each fragment injected by one component gets whatever
            // the provider returns at that moment.
            NotificationsPermissionFragmentInjector.injectPresenter(fragment, viewModelProviderFactoryProvider.get());
        }

        /**
         * Each provider below asks the app component again on every get() and throws
         * NullPointerException if the getter returns null.
         */
        private static final class AnalyticsManagerProvider implements Provider<AnalyticsManager> {
            /**
             * The component is kept rather than the manager itself, so each get() reads the app
             * component again.
             */
            private final AppComponent appComponent;

            AnalyticsManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsManager get() {
                // The analytics manager is read through getCacheStore, so a failure from that
                // getter shows up at get() time, after create has already succeeded.
                return Preconditions.checkNotNullFromComponent(appComponent.getCacheStore());
            }
        }

        private static final class ResultBusProvider implements Provider<ResultBus> {
            private final AppComponent appComponent;

            ResultBusProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ResultBus get() {
                // The result bus is read through getSessionStore, not a getter named after it.
                return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
            }
        }

        private static final class RouterProvider implements Provider<Router> {
            private final AppComponent appComponent;

            RouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Router get() {
                // The router is read through getRouter2.
                return Preconditions.checkNotNullFromComponent(appComponent.getRouter2());
            }
        }
    }
}
