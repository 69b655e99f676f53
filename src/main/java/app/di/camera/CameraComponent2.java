/*
 * Builds the camera feature's dependency graph. The Builder requires a CameraModule and an
 * AppComponent, and ComponentImpl wires providers for one Cicerone, its NavigatorHolder and
 * AppScreen navigator, the outer Router, camera parameters and a bitmap cropper. The camera and
 * photo view model providers and a feature navigator provider are built from these and handed to
 * the three fragments through the inject methods. The Cicerone, holder, navigator, parameters and
 * cropper are cached per component, while the outer Router is fetched again on each get.
 */
package app.di.camera;

import camera.CameraParams;
import camera2.CameraFragmentInjector;
import camera2.CameraProviderFactory;

import app.di2.AppComponent;
import app.image.BitmapCropper;
import app.image.preview.PhotoFragmentInjector;
import app.image.preview.PhotoViewModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation2.AppScreen;

import com.obsazo.taxi.rides.feature.camera.ui.CameraFlowFragment;
import com.obsazo.taxi.rides.feature.camera.ui.camera.CameraFragment;
import com.obsazo.taxi.rides.feature.camera.ui.photo.PhotoFragment;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;
import com.github.terrakok.cicerone.Router;

public abstract class CameraComponent2 {

    public static CameraComponent2.Builder builder() {
        return new CameraComponent2.Builder();
    }

    public static final class Builder {

        private CameraModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both requirements must be set first; a missing one throws IllegalStateException naming
         * its class.
         */
        public CameraComponent build() {
            Preconditions.checkBuilderRequirement(module, CameraModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CameraComponent2.ComponentImpl(this.module, this.appComponent);
        }

        /**
         * Stores the AppComponent, whatever the method name says. A null argument throws at once.
         */
        public CameraComponent2.Builder setLoggingComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Stores the CameraModule that every module-backed factory in this component calls.
         */
        public CameraComponent2.Builder setRouterModule(CameraModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }

    private final static class ComponentImpl implements CameraComponent {

        private final CameraComponent2.ComponentImpl componentImpl = this;

        /**
         * Scoped Cicerone shared by navigatorHolderProvider and navigatorProvider. Both must be
         * built from this one provider so that the holder and the navigator belong to the same
         * Cicerone.
         */
        private Provider<Cicerone> ciceroneProvider;
        private Provider<NavigatorHolder> navigatorHolderProvider;
        private Provider<AppScreen> navigatorProvider;
        private Provider<Router> routerProvider;
        private Provider<CameraParams> cameraParamsProvider;
        private Provider<BitmapCropper> configProvider;
        private Provider cameraProvider;
        private Provider photoProvider;
        private Provider featureNavigatorProvider;

        private ComponentImpl(CameraModule module, AppComponent appComponent) {
            this.initialize(module, appComponent);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CameraModule module, final AppComponent appComponent) {
            // The inline assignment creates ciceroneProvider before passing it in. This statement
            // must therefore run before navigatorProvider is wired, since that step reads the same
            // field.
            this.navigatorHolderProvider = DoubleCheck.provider(CiceroneNavigatorFactory.create(module, this.ciceroneProvider = DoubleCheck.provider(
                    RouterFactory.create(module))));
            this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(module, this.ciceroneProvider));
            // Unscoped: each get asks the AppComponent for its Router again.
            this.routerProvider = new AppRouterProvider(appComponent);
            // The feature navigator provider combines this component's AppScreen navigator with
            // the outer Router.
            this.featureNavigatorProvider = feature.navigator.NavigatorProviderFactory.create(this.navigatorProvider, this.routerProvider);
            this.cameraParamsProvider = DoubleCheck.provider(ApiFactory.create(module));
            this.configProvider = DoubleCheck.provider(ConfigFactory.create(module));
            // The camera and photo view model providers share the same scoped parameters,
            // navigator and cropper, so both screens see one CameraParams instance.
            this.cameraProvider = CameraProviderFactory.create(this.cameraParamsProvider, this.navigatorProvider, this.routerProvider, this.configProvider);
            this.photoProvider = PhotoViewModelFactory.create(this.navigatorProvider, this.routerProvider, this.configProvider, this.cameraParamsProvider);
        }

        private CameraFlowFragment injectCameraFlowFragment(CameraFlowFragment instance) {
            // Resolves the holder now, which creates the Cicerone if no earlier call has. The
            // feature navigator is passed as a provider, not as an instance.
            feature.navigator.FeatureNavigatorInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());
            feature.navigator.FeatureNavigatorInjector.injectNavigator(instance, this.featureNavigatorProvider);
            return instance;
        }

        private CameraFragment injectCameraFragment(CameraFragment instance) {
            CameraFragmentInjector.inject(instance, cameraProvider);
            return instance;
        }

        private PhotoFragment injectPhotoFragment(PhotoFragment instance) {
            PhotoFragmentInjector.inject(instance, photoProvider);
            return instance;
        }

        @Override
        public void injectCamera(CameraFragment fragment) {
            injectCameraFragment(fragment);
        }

        @Override
        public void injectPhoto(PhotoFragment fragment) {
            injectPhotoFragment(fragment);
        }

        @Override
        public void injectCameraFlow(CameraFlowFragment fragment) {
            injectCameraFlowFragment(fragment);
        }

        /**
         * Reads appComponent.getRouter2() on every get and throws on a null result.
         */
        private static final class AppRouterProvider implements Provider<Router> {

            private final AppComponent appComponent;

            AppRouterProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Router get() {
                return Preconditions.checkNotNullFromComponent(
                        this.appComponent.getRouter2()
                );
            }
        }

    }

}
