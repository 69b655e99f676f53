/*
 * Builds the dependency graph for the WeldaLio launch, email and success-email fragments on top of
 * a parent AppComponent. newFactory returns a ComponentFactory, whose create wraps the parent
 * together with fresh AnalyticsModule and RepositoryModule instances in a WeldaLioComponentImpl.
 * Its constructor runs initialize once, which chains thin adapters over AppComponent getters into
 * module factories and then into the two presenter factories. The inject methods read those
 * providers to fill a fragment's fields, so a component must be fully constructed before any
 * fragment is injected.
 */
package weldalio.di;

import app.analytics.events.AnalyticsManager;
import app.coroutines.RequestExecutor;
import app.di2.AppComponent;
import app.di4.RideStatusFactory;
import app.di4.AnalyticsModule;
import app.di4.ApiServiceFactory;
import app.di4.OrderFactory;
import app.di4.ProfileFactory;
import app.di4.RepositoryModule;
import app.result.ResultBus;

import com.obsazo.taxi.rides.city.passenger.weldalio.WeldaLioLaunchFlowFragment;
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment.EmailFragment;
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment.EmailFragmentFactory;
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment.EmailFragmentMembersInjector;
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment.EmailViewModel;
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment.SuccessEmailFragment;
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment.SuccessEmailFragmentFactory;
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment.SuccessEmailFragmentMembersInjector;
import com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment.SuccessEmailViewModel;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

import launchflow.LaunchFlowFragmentInjector;

import app.email.EmailComponent;

import app.successemail.SuccessEmailComponent;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public abstract class WeldaLioComponent {

    /**
     * Each call returns a new ComponentFactory that holds no state. Components built from it share
     * only the AppComponent that is passed in.
     */
    public static WeldaLioInjector.Factory newFactory() {
        return new ComponentFactory();
    }

    private static final class ComponentFactory implements WeldaLioInjector.Factory {

        @Override
        public WeldaLioInjector create(AppComponent appComponent) {
            // A null parent is rejected with NullPointerException here, before any wiring happens.
            // Otherwise the adapters, which call appComponent only inside get, would fail later at
            // injection time.
            Preconditions.checkNotNull(appComponent);
            return new WeldaLioComponentImpl(
                    new AnalyticsModule(),
                    new RepositoryModule(),
                    appComponent
            );
        }
    }

    private static final class WeldaLioComponentImpl implements WeldaLioInjector {

        private final WeldaLioComponentImpl self = this;
        private final AppComponent appComponent;
        private Provider cacheProvider;
        private Provider analyticsProvider;
        private Provider userProvider;
        private Provider repositoryProvider;
        private Provider apiServiceProvider;
        private Provider profileProvider;
        private Provider storageProvider;
        private Provider orderProvider;
        private Provider apiProvider;
        private EmailComponent emailPresenterFactory;
        private Provider emailPresenterProvider;
        private SuccessEmailComponent successPresenterFactory;
        private Provider successPresenterProvider;


        private WeldaLioComponentImpl(
                AnalyticsModule analyticsModule,
                RepositoryModule repositoryModule,
                AppComponent appComponentParam
        ) {
            this.appComponent = appComponentParam;
            // initialize must run in the constructor because every provider field starts out null,
            // and the inject methods call get on those fields without checking.
            initialize(analyticsModule, repositoryModule, appComponentParam);
        }

        private void initialize(
                AnalyticsModule analyticsModuleParam,
                RepositoryModule repositoryModuleParam,
                AppComponent appComponentParam
        ) {
            // The wiring follows dependency order: each factory call receives providers assigned
            // above it. Moving a line above the assignment it reads would pass a still-null field.
            // For example, cacheProvider must exist before ApiServiceFactory.create turns it into
            // analyticsProvider.
            cacheProvider = new CacheProvider(appComponentParam);
            analyticsProvider = ApiServiceFactory.create(
                    analyticsModuleParam,
                    cacheProvider
            );
            userProvider = new UserProvider(appComponentParam);
            repositoryProvider = new RepositoryProvider(appComponentParam);
            // repositoryProvider yields the parent's Retrofit, and ProfileFactory wraps it into
            // apiServiceProvider. That provider then becomes RideStatusFactory's first input,
            // alongside userProvider.
            apiServiceProvider = ProfileFactory.create(
                    repositoryModuleParam,
                    repositoryProvider
            );
            profileProvider = RideStatusFactory.create(
                    repositoryModuleParam,
                    apiServiceProvider,
                    userProvider
            );
            storageProvider = new StorageProvider(appComponentParam);
            // orderProvider joins three earlier providers: userProvider, profileProvider and
            // storageProvider, the last of which is the parent's RequestExecutor. All three must
            // already be assigned at this point.
            orderProvider = OrderFactory.create(
                    repositoryModuleParam,
                    userProvider,
                    profileProvider,
                    storageProvider
            );
            apiProvider = new ApiProvider(appComponentParam);
            // The email presenter factory needs analytics, orders and the ResultBus from
            // apiProvider, so it comes last in its chain. EmailFragmentFactory then wraps it into
            // the provider that injectEmailFragment reads.
            emailPresenterFactory = EmailComponent.create(
                    analyticsProvider,
                    orderProvider,
                    apiProvider
            );
            emailPresenterProvider = EmailFragmentFactory.create(emailPresenterFactory);
            // The success screen reuses analyticsProvider and apiProvider but not orderProvider,
            // so its chain needs none of the repository or user wiring.
            successPresenterFactory = SuccessEmailComponent.create(
                    analyticsProvider,
                    apiProvider
            );
            successPresenterProvider = SuccessEmailFragmentFactory.create(successPresenterFactory);
        }

        private WeldaLioLaunchFlowFragment injectLaunchFlowFragment(WeldaLioLaunchFlowFragment weldaLioLaunchFlowFragment) {
            // The launch fragment takes its ResultBus straight from getSessionStore, the same
            // getter that ApiProvider wraps. A null from the parent throws NullPointerException
            // instead of being stored.
            LaunchFlowFragmentInjector.injectResultBus(
                    weldaLioLaunchFlowFragment,
                    Preconditions.checkNotNullFromComponent(appComponent.getSessionStore())
            );
            return weldaLioLaunchFlowFragment;
        }

        private EmailFragment injectEmailFragment(EmailFragment emailFragment) {
            // Resolves emailPresenterProvider on every injection and casts the result to
            // EmailViewModel.Factory. A provider of another type fails with ClassCastException
            // before the fragment is touched.
            EmailFragmentMembersInjector.injectPresenter(
                    emailFragment,
                    (EmailViewModel.Factory) emailPresenterProvider.get()
            );
            return emailFragment;
        }

        private SuccessEmailFragment injectSuccessEmailFragment(SuccessEmailFragment successEmailFragment) {
            SuccessEmailFragmentMembersInjector.injectPresenter(
                    successEmailFragment,
                    (SuccessEmailViewModel.Factory) successPresenterProvider.get()
            );
            return successEmailFragment;
        }

        /**
         * The public inject methods discard the fragment that the private helpers return; callers
         * see only the fields written on the fragment.
         */
        @Override
        public void injectLaunchFlow(WeldaLioLaunchFlowFragment weldaLioLaunchFlowFragment) {
            injectLaunchFlowFragment(weldaLioLaunchFlowFragment);
        }

        @Override
        public void injectSuccessEmailFlow(SuccessEmailFragment successEmailFragment) {
            injectSuccessEmailFragment(successEmailFragment);
        }

        @Override
        public void injectEmailFlow(EmailFragment emailFragment) {
            injectEmailFragment(emailFragment);
        }

        /**
         * Each of the adapters below keeps the parent and calls one of its getters on every get,
         * turning a null result into NullPointerException; nothing is cached at this level. The
         * pairings do not follow the class names: this one returns the Retrofit from
         * getIoDispatcher.
         */
        private static final class RepositoryProvider implements Provider {
            private final AppComponent appComponent;

            RepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
            }
        }

        private static final class UserProvider implements Provider {
            private final AppComponent appComponent;

            UserProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserProfileStore get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUser());
            }
        }

        /**
         * Returns the RequestExecutor that getMapService yields; OrderFactory receives it as
         * storageProvider.
         */
        private static final class StorageProvider implements Provider {
            private final AppComponent appComponent;

            StorageProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RequestExecutor get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getMapService());
            }
        }

        /**
         * Returns the AnalyticsManager that getCacheStore yields; ApiServiceFactory wraps it into
         * analyticsProvider.
         */
        private static final class CacheProvider implements Provider {
            private final AppComponent appComponent;

            CacheProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCacheStore());
            }
        }

        /**
         * Returns the ResultBus from getSessionStore, which both presenter factories take as
         * input.
         */
        private static final class ApiProvider implements Provider {
            private final AppComponent appComponent;

            ApiProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ResultBus get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSessionStore());
            }
        }
    }
}
