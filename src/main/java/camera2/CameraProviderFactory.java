/*
 * Supplies CameraViewModel instances to dependency injection. Each get() pulls a fresh value from
 * all four providers and passes them to the constructor. Nothing is cached here, so whether the
 * dependencies are shared depends on the providers given.
 */
package camera2;

import app.image.BitmapCropper;
import app.navigation2.AppScreen;
import camera.CameraParams;
import com.github.terrakok.cicerone.Router;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new CameraViewModel on each get(), from the providers in constructor order.
 */
public final class CameraProviderFactory implements Factory<CameraViewModel> {
    private final Provider<CameraParams> paramsProvider;
    private final Provider<AppScreen> flowRouterProvider;
    private final Provider<Router> routerProvider;
    private final Provider<BitmapCropper> repositoryProvider;

    public CameraProviderFactory(Provider<CameraParams> paramsProvider, Provider<AppScreen> flowRouterProvider,
            Provider<Router> routerProvider, Provider<BitmapCropper> repositoryProvider) {
        this.paramsProvider = paramsProvider;
        this.flowRouterProvider = flowRouterProvider;
        this.routerProvider = routerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static CameraProviderFactory create(Provider<CameraParams> paramsProvider, Provider<AppScreen> flowRouterProvider,
            Provider<Router> routerProvider, Provider<BitmapCropper> repositoryProvider) {
        return new CameraProviderFactory(paramsProvider, flowRouterProvider, routerProvider, repositoryProvider);
    }

    /**
     * Takes plain values rather than providers, so it can build a view model from objects already
     * at hand. get uses it too.
     */
    public static CameraViewModel newInstance(CameraParams params, AppScreen flowRouter, Router router, BitmapCropper repository) {
        return new CameraViewModel(params, flowRouter, router, repository);
    }

    @Override
    public CameraViewModel get() {
        // Providers are read in parameter order: params, flowRouter, router, repository. A
        // provider that throws stops the build before the view model exists.
        return newInstance(paramsProvider.get(), flowRouterProvider.get(), routerProvider.get(), repositoryProvider.get());
    }
}
