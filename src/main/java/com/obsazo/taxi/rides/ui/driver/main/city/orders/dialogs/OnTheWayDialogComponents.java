/*
 * Builds the injection component for the on-the-way dialog from the application component.
 * factory() hands out a factory whose create method checks the app component and constructs the
 * implementation. The implementation immediately wires a ResultBus provider and a Cicerone Router
 * provider, both reading from that app component, into AddressSelectionFactory. inject then passes
 * the dialog, together with the combined provider, to AddressSelectionInjector.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs;

import addressselection.AddressSelectionFactory;
import addressselection.AddressSelectionInjector;
import app.di2.AppComponent;
import app.result.ResultBus;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class OnTheWayDialogComponents {
    /**
     * Returns a new factory on each call. The factory has no fields, so any instance behaves the
     * same as any other.
     */
    public static LorvoVioOnTheWayComponent.ComponentFactory factory() {
        return new OnTheWayDialogComponentFactory();
    }

    private static final class OnTheWayDialogComponentFactory implements LorvoVioOnTheWayComponent.ComponentFactory {
        /**
         * Each call builds a separate component. A null appComponent makes checkNotNull throw
         * NullPointerException at this point, rather than later when a provider first reads from
         * it.
         */
        @Override
        public LorvoVioOnTheWayComponent create(AppComponent appComponent) {
            // appComponent goes through Preconditions.b before the component is built from it.
            Preconditions.checkNotNull(appComponent);
            return new OnTheWayDialogComponentImpl(appComponent);
        }
    }

    private static final class OnTheWayDialogComponentImpl implements LorvoVioOnTheWayComponent {
        private final OnTheWayDialogComponentImpl self = this;

        private Provider<ResultBus> navigationProvider;

        private Provider<Router> ciceroneRouterProvider;

        /**
         * A raw Provider, assigned once in initialize from the two typed providers above. The
         * constructor runs initialize, so it is set before inject can be called.
         */
        private Provider dialogDependencies;

        private OnTheWayDialogComponentImpl(AppComponent appComponent) {
            initialize(appComponent);
        }

        /**
         * Order matters here: both providers must be assigned before
         * AddressSelectionFactory.create receives them, or it would be handed null fields.
         */
        private void initialize(AppComponent appComponent) {
            this.navigationProvider = new NavigationProvider(appComponent);
            this.ciceroneRouterProvider = new CiceroneRouterProvider(appComponent);
            this.dialogDependencies = AddressSelectionFactory.create(navigationProvider, ciceroneRouterProvider);
        }

        private LorvoVioOnTheWayDialog injectDialog(LorvoVioOnTheWayDialog instance) {
            AddressSelectionInjector.inject(instance, dialogDependencies);
            return instance;
        }

        @Override
        public void inject(LorvoVioOnTheWayDialog dialog) {
            injectDialog(dialog);
        }

        /**
         * Reads the ResultBus from appComponent.getSessionStore() on every get(), not at
         * construction. checkNotNullFromComponent throws NullPointerException if that getter
         * returns null.
         */
        private static final class NavigationProvider implements Provider<ResultBus> {
            private final AppComponent appComponent;

            NavigationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ResultBus get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
            }
        }

        /**
         * Same pattern for the Router, read from getRouter2() on each get() with the same null
         * check.
         */
        private static final class CiceroneRouterProvider implements Provider<Router> {
            private final AppComponent appComponent;

            CiceroneRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Router get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getRouter2());
            }
        }
    }
}
