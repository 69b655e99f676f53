package com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs;

import addressselection.AddressSelectionFactory;
import addressselection.AddressSelectionInjector;
import app.di2.AppComponent;
import app.result.ResultBus;

import com.github.terrakok.cicerone.p_2;

import ki.h_2;
import ki.i_2;

public abstract class OnTheWayDialogComponents {
    /**
     * Returns a new, stateless factory on each call, so instances are interchangeable.
     */
    public static LorvoVioOnTheWayComponent.ComponentFactory factory() {
        return new OnTheWayDialogComponentFactory();
    }

    private static final class OnTheWayDialogComponentFactory implements LorvoVioOnTheWayComponent.ComponentFactory {
        @Override
        public LorvoVioOnTheWayComponent create(AppComponent appComponent) {
            // appComponent goes through h_2.b before the component is built from it.
            h_2.b(appComponent);
            return new OnTheWayDialogComponentImpl(appComponent);
        }
    }

    private static final class OnTheWayDialogComponentImpl implements LorvoVioOnTheWayComponent {
        private final OnTheWayDialogComponentImpl self = this;

        private i_2<ResultBus> navigationProvider;

        private i_2<p_2> ciceroneRouterProvider;

        private i_2 dialogDependencies;

        private OnTheWayDialogComponentImpl(AppComponent appComponent) {
            initialize(appComponent);
        }

        /**
         * Both providers must be assigned before AddressSelectionFactory.create, which receives
         * them. Reversing these steps would hand it null fields.
         */
        private void initialize(AppComponent appComponent) {
            this.navigationProvider = new NavigationProvider(appComponent);
            this.ciceroneRouterProvider = new CiceroneRouterProvider(appComponent);
            this.dialogDependencies = AddressSelectionFactory.create(navigationProvider, ciceroneRouterProvider);
        }

        /**
         * Everything injected comes from dialogDependencies, which initialize builds, so the
         * constructor must finish before inject runs.
         */
        private LorvoVioOnTheWayDialog injectDialog(LorvoVioOnTheWayDialog instance) {
            AddressSelectionInjector.inject(instance, dialogDependencies);
            return instance;
        }

        @Override
        public void inject(LorvoVioOnTheWayDialog dialog) {
            injectDialog(dialog);
        }

        /**
         * Calls appComponent.getSessionStore() on every get(), so the dialog receives whatever
         * ResultBus the app component holds at injection time.
         */
        private static final class NavigationProvider implements i_2<ResultBus> {
            private final AppComponent appComponent;

            NavigationProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ResultBus get() {
                return h_2.d(appComponent.getSessionStore());
            }
        }

        /**
         * getRouter2() is queried on each get(), not captured once.
         */
        private static final class CiceroneRouterProvider implements i_2<p_2> {
            private final AppComponent appComponent;

            CiceroneRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public p_2 get() {
                return h_2.d(appComponent.getRouter2());
            }
        }
    }
}
