/*
 * Builds a small dependency graph that fills in the presenter of a PelleTixDialogFragment from
 * objects held by a parent PelleTixComponent2. Callers get a factory from createFactory, call
 * create with the parent, and then call inject with the fragment. Creation wires three providers
 * that each read one object from the parent on demand and hands them to PelleTixPresenterFactory.
 * Inject then passes that combined provider to PelleTixInjector, which sets the presenter on the
 * fragment.
 */
package app.pelletix.di;

import app.pricing.PelleTixInjector;
import app.pricing.PelleTixPresenterFactory;
import app.store.Store;

import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.pelleTix.PelleTixDialogFragment;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;

import driver.tracking.FormInteractor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class PelleTixComponent {
    public static PelleTixDialogComponent.Factory createFactory() {
        return new ComponentFactory();
    }

    /**
     * One instance is made per create call, and its providers keep a reference to the parent
     * component for as long as the instance lives.
     */
    private static final class ComponentImpl implements PelleTixDialogComponent {

        private final ComponentImpl self = this;

        private Provider apiProvider;

        private Provider serviceProvider;

        private Provider dataProvider;

        private Provider membersInjector;

        private ComponentImpl(PelleTixComponent2 component) {
            initialize(component);
        }

        @Override
        public void inject(PelleTixDialogFragment fragment) {
            injectFragment(fragment);
        }

        @SuppressWarnings("unchecked")
        private void initialize(PelleTixComponent2 component) {
            // The three providers must exist before PelleTixPresenterFactory.create runs, since it
            // receives them as arguments; moving that call above these lines would pass it null
            // fields.
            this.apiProvider = new ApiProvider(component);
            this.serviceProvider = new ServiceProvider(component);
            this.dataProvider = new DataProvider(component);
            this.membersInjector = PelleTixPresenterFactory.create(apiProvider, serviceProvider, dataProvider);
        }

        private PelleTixDialogFragment injectFragment(PelleTixDialogFragment instance) {
            PelleTixInjector.injectPresenter(instance, membersInjector);
            return instance;
        }

        private static final class ApiProvider implements Provider {
            private final PelleTixComponent2 component;

            ApiProvider(PelleTixComponent2 component) {
                this.component = component;
            }

            /**
             * Each get() asks the parent again rather than caching, and checkNotNullFromComponent
             * throws if the parent hands back null.
             */
            @Override
            public Store get() {
                return Preconditions.checkNotNullFromComponent(component.getHighrateOptionsRepository());
            }
        }

        private static final class ServiceProvider implements Provider {
            private final PelleTixComponent2 component;

            ServiceProvider(PelleTixComponent2 component) {
                this.component = component;
            }

            @Override
            public FormInteractor get() {
                return Preconditions.checkNotNullFromComponent(component.getResources());
            }
        }

        private static final class DataProvider implements Provider {
            private final PelleTixComponent2 component;

            DataProvider(PelleTixComponent2 component) {
                this.component = component;
            }

            @Override
            public CurrencyFormatter get() {
                return Preconditions.checkNotNullFromComponent(component.getRideRepository());
            }
        }
    }

    private static final class ComponentFactory implements PelleTixDialogComponent.Factory {
        @Override
        public PelleTixDialogComponent create(PelleTixComponent2 component) {
            // A null parent fails here, at creation, rather than later when a provider first calls
            // into it.
            Preconditions.checkNotNull(component);
            return new ComponentImpl(component);
        }
    }
}
