/*
 * Builds the delivery-details injection graph on top of a parent AppComponent. createFactory gives
 * a factory whose create rejects a null parent and builds ComponentImpl. The constructor wires a
 * chain of providers: the parent's socket client as a ResourceProvider, then
 * CoreRepositoryFactory, then DeliveryDetailsModule, then DeliveryDetailsComponentFactory. inject
 * then fills two members of a DeliveryDetailsDialogFragment from the parent and from the end of
 * that chain.
 */
package app.deliverydetails;

import app.delivery.DeliveryDetailsModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di2.AppComponent;
import features.FeatureToggler;
import app.options.mapper.CoreRepositoryFactory;
import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.city.passenger.delivery_details.ui.DeliveryDetailsComponentFactory;
import com.obsazo.taxi.rides.city.passenger.delivery_details.ui.DeliveryDetailsDialogFragment;
import com.obsazo.taxi.rides.city.passenger.delivery_details.ui.DeliveryDetailsDialogFragmentInjector;
import com.obsazo.taxi.rides.city.passenger.delivery_details.ui.DeliveryDetailsViewModel;

public abstract class DeliveryDetailsComponent {

    /**
     * Each call returns a new stateless factory, and outside this class components can only be
     * made through its create method.
     */
    public static DeliveryDetailsComponent2.Factory createFactory() {
        return new ComponentFactory();
    }

    private static final class ComponentFactory implements DeliveryDetailsComponent2.Factory {
        @Override
        public DeliveryDetailsComponent2 create(AppComponent parentComponent) {
            // Fails at once on a null parent; otherwise the failure would surface later, when
            // ApiServiceProvider or injectFragment first calls the parent.
            Preconditions.checkNotNull(parentComponent);
            return new ComponentImpl(parentComponent);
        }
    }

    private static final class ComponentImpl implements DeliveryDetailsComponent2 {
        private final ComponentImpl self = this;
        private Provider apiServiceProvider;
        private Provider dataProvider;
        private DeliveryDetailsModule repositoryProvider;
        private Provider presenterProvider;
        private final AppComponent parentComponent;

        private ComponentImpl(AppComponent parentComponent) {
            this.parentComponent = parentComponent;
            initialize(parentComponent);
        }

        /**
         * Builds the chain in dependency order, and each step takes the provider made just before
         * it. Reordering these lines would pass a still-null field into the next create call.
         */
        private void initialize(AppComponent parentComponent) {
            this.apiServiceProvider = new ApiServiceProvider(parentComponent);
            this.dataProvider = CoreRepositoryFactory.create(apiServiceProvider);
            this.repositoryProvider = DeliveryDetailsModule.create(dataProvider);
            this.presenterProvider = DeliveryDetailsComponentFactory.create(repositoryProvider);
        }

        /**
         * Reads the parent's getLocationProvider on every injection and requires it to be
         * non-null. It also takes a fresh get from presenterProvider, so both values are looked up
         * anew for each fragment.
         */
        private DeliveryDetailsDialogFragment injectFragment(DeliveryDetailsDialogFragment fragment) {
            DeliveryDetailsDialogFragmentInjector.injectPresenter(fragment, (FeatureToggler) Preconditions.checkNotNullFromComponent(parentComponent.getLocationProvider()));
            DeliveryDetailsDialogFragmentInjector.injectFactory(fragment, (DeliveryDetailsViewModel.Factory) presenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(DeliveryDetailsDialogFragment fragment) {
            injectFragment(fragment);
        }

        private static final class ApiServiceProvider implements Provider {
            private final AppComponent appComponent;

            ApiServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            /**
             * Looks up the parent's getSocketClient on each call rather than caching it, casts the
             * result to ResourceProvider and fails the checkNotNullFromComponent check if it is
             * null.
             */
            @Override
            public ResourceProvider get() {
                return (ResourceProvider) Preconditions.checkNotNullFromComponent(appComponent.getSocketClient());
            }
        }

    }

}
