/*
 * Wires the photo-check feature. builder() returns a factory whose create takes an AppComponent
 * and builds the component with new PhotoCheckModule and ApiModule instances. The constructor
 * builds every provider once in initialize. App-wide objects come through small adapters around
 * AppComponent accessors, and feature objects come through the module-backed factories. The four
 * inject methods then give each fragment type its presenter provider or factory, and give the
 * container its NavigatorHolder as well. Providers wrapped in DoubleCheck yield one instance per
 * component, so fragments injected from the same component share the module's Router,
 * NavigatorHolder, controller, item factory and PhotoCheckApi.
 */
package app.photocheck.di;

import android.content.Context;

import app.coroutines.RequestExecutor;
import app.di2.AppComponent;
import features.FeatureToggler;
import app.multipart.MultipartMapper;
import app.photocheck4.PhotoCheckFragmentInjector;
import app.photocheck2.PhotoCheckExplanationPresenter;
import app.photocheck.container.PhotoCheckContainerInjector;
import app.avatar.OrderPresenterFactory;
import app.photocheck.domain.PhotoCheckInteractorFactory;
import app.di.router.RouterProviderFactory;
import app.photocheck.permission.NoPermissionInjector;
import app.photocheck2.FlowScreenFactory;
import app.photocheck2.PhotoCheckPresenter2;
import app.photocheck2.ScreenFactory;
import app.photocheck2.ScreenHolderFactory;
import app.photocheck2.RouterHolderFactory;
import app.photocheck2.RouterProvider;
import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.feature.photo_check.ui.container.PhotoCheckContainerFragment;
import com.obsazo.taxi.rides.feature.photo_check.ui.no_permission.NoPermissionFragment;
import com.obsazo.taxi.rides.feature.photo_check.ui.photocheck.PhotoCheckFragment;
import com.obsazo.taxi.rides.feature.photo_check.ui.photocheck.v2.PhotoCheckFragmentV2;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

public abstract class PhotoCheckComponent {
    /**
     * The returned Factory holds no state, so repeated calls are interchangeable; each create
     * still yields a separate component.
     */
    public static PhotoCheckFeatureComponent.Factory builder() {
        return new Factory();
    }

    private static final class Factory implements PhotoCheckFeatureComponent.Factory {
        @Override
        public PhotoCheckFeatureComponent create(AppComponent appComponent) {
            // A null AppComponent fails here with NullPointerException, before any adapter
            // captures it.
            dagger.internal.Preconditions.checkNotNull(appComponent);
            // Module instances are new on each create, so two components never share their
            // DoubleCheck-scoped objects.
            return new PhotoCheckFeatureComponentImpl(new PhotoCheckModule(), new ApiModule(), appComponent);
        }
    }

    private static final class PhotoCheckFeatureComponentImpl implements PhotoCheckFeatureComponent {
        private dagger.internal.Provider resourceProviderProvider;
        private dagger.internal.Provider contextProvider;
        private dagger.internal.Provider requestExecutorProvider;
        private dagger.internal.Provider apiClientProvider;
        private dagger.internal.Provider photoCheckApiProvider;
        private dagger.internal.Provider multipartMapperProvider;
        private dagger.internal.Provider photoCheckRepositoryProvider;
        private dagger.internal.Provider featureTogglerProvider;
        private dagger.internal.Provider photoCheckInteractorProvider;
        private dagger.internal.Provider photoCheckControllerProvider;
        private dagger.internal.Provider drawerControllerProvider;
        private dagger.internal.Provider appRouterProvider;
        private dagger.internal.Provider routerProvider;
        private dagger.internal.Provider containerPresenterProvider;
        private dagger.internal.Provider navigatorHolderProvider;
        /**
         * Held as a concrete field because photoCheckPresenterFactoryProvider is built by wrapping
         * this factory object, not a Provider.
         */
        private ScreenFactory photoCheckPresenterFactory;
        private dagger.internal.Provider photoCheckPresenterFactoryProvider;
        private dagger.internal.Provider userProfileStoreProvider;
        private dagger.internal.Provider photoCheckItemFactoryProvider;
        /**
         * The V2 presenter factory is held the same way and wrapped by
         * photoCheckPresenterV2FactoryProvider.
         */
        private RouterProvider photoCheckPresenterV2Factory;
        private dagger.internal.Provider photoCheckPresenterV2FactoryProvider;
        private dagger.internal.Provider noPermissionPresenterProvider;
        private final PhotoCheckFeatureComponentImpl componentImpl = this;

        private PhotoCheckFeatureComponentImpl(PhotoCheckModule photoCheckModule, ApiModule apiModule, AppComponent appComponent) {
            // The adapters built in initialize call AppComponent accessors only from their get(),
            // never in their constructors.
            initialize(photoCheckModule, apiModule, appComponent);
        }

        // Builds the provider graph; each provider is created after the ones it depends on.
        private void initialize(PhotoCheckModule photoCheckModule, ApiModule apiModule, AppComponent appComponent) {
            resourceProviderProvider = new ResourceProviderProvider(appComponent);
            contextProvider = new ContextProvider(appComponent);
            requestExecutorProvider = new RequestExecutorProvider(appComponent);
            apiClientProvider = new ApiClientProvider(appComponent);
            // DoubleCheck makes the first get() build PhotoCheckApi from the Retrofit; every later
            // get() on this field returns that same object, so the repository's provider always
            // sees one API per component.
            photoCheckApiProvider = dagger.internal.DoubleCheck.provider(MapperProvider.create(apiModule, apiClientProvider));
            multipartMapperProvider = new MultipartMapperProvider(appComponent);
            // No caching is added for the repository at this level; any reuse depends on
            // OrderPresenterFactory.
            photoCheckRepositoryProvider = OrderPresenterFactory.create(photoCheckApiProvider, multipartMapperProvider);
            featureTogglerProvider = new FeatureTogglerProvider(appComponent);
            // The interactor is likewise unscoped here, and the container and both screen
            // factories reach it only through this provider.
            photoCheckInteractorProvider = PhotoCheckInteractorFactory.create(resourceProviderProvider, contextProvider,
                    requestExecutorProvider, photoCheckRepositoryProvider, featureTogglerProvider);
            // Scoped, so the container presenter and both screen factories read the same
            // PhotoCheckController from this single DoubleCheck.
            photoCheckControllerProvider = dagger.internal.DoubleCheck.provider(StateProvider.create(photoCheckModule));
            drawerControllerProvider = new DrawerControllerProvider(appComponent);
            appRouterProvider = new AppRouterProvider(appComponent);
            // The module's Router is separate from the AppComponent Router behind
            // appRouterProvider. Both are Router-typed behind raw providers, so swapping them
            // would compile but navigate with the wrong router.
            routerProvider = dagger.internal.DoubleCheck.provider(CiceroneProvider.create(photoCheckModule));
            // The container presenter receives both routers. The first screen factory receives
            // only the module's router, and the V2 factory only the AppComponent one.
            containerPresenterProvider = FlowScreenFactory.create(photoCheckInteractorProvider,
                    photoCheckControllerProvider, drawerControllerProvider, appRouterProvider, routerProvider);
            navigatorHolderProvider = dagger.internal.DoubleCheck.provider(NavigatorProvider.create(photoCheckModule));
            photoCheckPresenterFactory = ScreenFactory.create(photoCheckInteractorProvider,
                    photoCheckControllerProvider, routerProvider);
            // Exposes the concrete ScreenFactory as a provider, whose get() result
            // injectPhotoCheckFragment casts to PhotoCheckPresenter2.Factory.
            photoCheckPresenterFactoryProvider = ScreenHolderFactory.createFactoryProvider(photoCheckPresenterFactory);
            userProfileStoreProvider = new UserProfileStoreProvider(appComponent);
            // Scoped, so provideInteractor runs once per component even if the V2 factory asks for
            // the item factory many times.
            photoCheckItemFactoryProvider = dagger.internal.DoubleCheck.provider(InteractorProvider.create(photoCheckModule, userProfileStoreProvider,
                    resourceProviderProvider));
            photoCheckPresenterV2Factory = RouterProvider.create(resourceProviderProvider, appRouterProvider,
                    photoCheckInteractorProvider, photoCheckControllerProvider, photoCheckItemFactoryProvider);
            // Wraps the V2 factory in a provider, whose get() result injectPhotoCheckFragmentV2
            // casts to PhotoCheckExplanationPresenter.Factory.
            photoCheckPresenterV2FactoryProvider = RouterHolderFactory.createFactoryProvider(photoCheckPresenterV2Factory);
            // Adapts the RouterProviderFactory result to the raw dagger.internal.Provider field
            // type; the no-permission presenter depends only on the module's Router.
            noPermissionPresenterProvider = dagger.internal.Providers.asDaggerProvider(RouterProviderFactory.create(routerProvider));
        }

        private NoPermissionFragment injectNoPermissionFragment(NoPermissionFragment fragment) {
            // The fragment receives the provider itself, not a presenter, so it decides when a
            // presenter is created.
            NoPermissionInjector.injectPresenterProvider(fragment, noPermissionPresenterProvider);
            return fragment;
        }

        private PhotoCheckContainerFragment injectPhotoCheckContainerFragment(PhotoCheckContainerFragment fragment) {
            // The presenter also arrives as a provider, so the container fragment decides when to
            // create it.
            PhotoCheckContainerInjector.injectPresenterProvider(fragment, containerPresenterProvider);
            // Unlike the presenter, the NavigatorHolder is resolved during injection; the first
            // injection in a component triggers the module call, and later injections get the
            // memoized holder.
            PhotoCheckContainerInjector.injectNavigatorHolder(fragment, (NavigatorHolder) navigatorHolderProvider.get());
            return fragment;
        }

        private PhotoCheckFragment injectPhotoCheckFragment(PhotoCheckFragment fragment) {
            // The provider fields are raw dagger.internal.Provider, so this cast is unchecked at build time; wrong
            // wiring surfaces as ClassCastException during injection.
            PhotoCheckFragmentInjector.injectPresenterFactory(fragment,
                    (PhotoCheckPresenter2.Factory) photoCheckPresenterFactoryProvider.get());
            return fragment;
        }

        private PhotoCheckFragmentV2 injectPhotoCheckFragmentV2(PhotoCheckFragmentV2 fragment) {
            // This uses the same injector class as the V1 fragment, but through
            // injectPhotoCheckSection and with a PhotoCheckExplanationPresenter.Factory.
            PhotoCheckFragmentInjector.injectPhotoCheckSection(fragment,
                    (PhotoCheckExplanationPresenter.Factory) photoCheckPresenterV2FactoryProvider.get());
            return fragment;
        }

        @Override
        public void injectNoPermission(NoPermissionFragment fragment) {
            // Each public entry point only delegates, and the fragment returned by the private
            // method is discarded.
            injectNoPermissionFragment(fragment);
        }

        @Override
        public void injectPhotoCheck(PhotoCheckFragment fragment) {
            injectPhotoCheckFragment(fragment);
        }

        @Override
        public void injectPhotoCheckV2(PhotoCheckFragmentV2 fragment) {
            injectPhotoCheckFragmentV2(fragment);
        }

        @Override
        public void injectContainer(PhotoCheckContainerFragment fragment) {
            injectPhotoCheckContainerFragment(fragment);
        }

        /**
         * Each nested provider holds the AppComponent and forwards get() to one of its accessors,
         * passing the result through dagger.internal.Preconditions.d.
         */
        private static final class ResourceProviderProvider implements dagger.internal.Provider<ResourceProvider> {
            private final AppComponent appComponent;

            ResourceProviderProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ResourceProvider get() {
                // Nothing is cached, so each get() asks AppComponent again. This value feeds the
                // interactor, the item factory and the V2 factory.
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSocketClient());
            }
        }

        private static final class ContextProvider implements dagger.internal.Provider<Context> {
            private final AppComponent appComponent;

            ContextProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                // Read only by the interactor provider.
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext());
            }
        }

        private static final class RequestExecutorProvider implements dagger.internal.Provider<RequestExecutor> {
            private final AppComponent appComponent;

            RequestExecutorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RequestExecutor get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMapService());
            }
        }

        private static final class ApiClientProvider implements dagger.internal.Provider<retrofit2.Retrofit> {
            private final AppComponent appComponent;

            ApiClientProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public retrofit2.Retrofit get() {
                // Whatever this returns is the Retrofit that MapperProvider hands to
                // ApiModule.provideApi.
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getIoDispatcher());
            }
        }

        private static final class MultipartMapperProvider implements dagger.internal.Provider<MultipartMapper> {
            private final AppComponent appComponent;

            MultipartMapperProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public MultipartMapper get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getTimeProvider());
            }
        }

        private static final class FeatureTogglerProvider implements dagger.internal.Provider<FeatureToggler> {
            private final AppComponent appComponent;

            FeatureTogglerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FeatureToggler get() {
                // Used only on the interactor path.
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getLocationProvider());
            }
        }

        private static final class DrawerControllerProvider implements dagger.internal.Provider<DrawerController> {
            private final AppComponent appComponent;

            DrawerControllerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DrawerController get() {
                // Used only by the container presenter.
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNavigationDrawerController());
            }
        }

        private static final class AppRouterProvider implements dagger.internal.Provider<Router> {
            private final AppComponent appComponent;

            AppRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Router get() {
                // This is the AppComponent Router behind appRouterProvider, used by the container
                // presenter and the V2 factory.
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRouter2());
            }
        }

        private static final class UserProfileStoreProvider implements dagger.internal.Provider<UserProfileStore> {
            private final AppComponent appComponent;

            UserProfileStoreProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserProfileStore get() {
                // Read only by the memoized item-factory provider, so through that path this
                // accessor runs at most once per component.
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUser());
            }
        }
    }
}
