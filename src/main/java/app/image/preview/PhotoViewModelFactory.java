/*
 * Dagger factory for the image preview view model. It holds four providers, and on each get() it
 * asks every one for a value and passes the results to newInstance. Each call therefore yields a
 * new ImagePreviewViewModel, built from whatever the providers return at that moment.
 */
package app.image.preview;

import app.image.BitmapCropper;
import app.navigation2.AppScreen;
import camera.CameraParams;
import com.github.terrakok.cicerone.Router;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ImagePreviewViewModel on each get(), from the providers in constructor order.
 */
public final class PhotoViewModelFactory implements Factory<ImagePreviewViewModel> {
    private final Provider<AppScreen> flowRouterProvider;
    private final Provider<Router> routerProvider;
    private final Provider<BitmapCropper> repositoryProvider;
    private final Provider<CameraParams> paramsProvider;

    public PhotoViewModelFactory(Provider<AppScreen> flowRouterProvider, Provider<Router> routerProvider,
            Provider<BitmapCropper> repositoryProvider, Provider<CameraParams> paramsProvider) {
        this.flowRouterProvider = flowRouterProvider;
        this.routerProvider = routerProvider;
        this.repositoryProvider = repositoryProvider;
        this.paramsProvider = paramsProvider;
    }

    public static PhotoViewModelFactory create(Provider<AppScreen> flowRouterProvider, Provider<Router> routerProvider,
            Provider<BitmapCropper> repositoryProvider, Provider<CameraParams> paramsProvider) {
        return new PhotoViewModelFactory(flowRouterProvider, routerProvider, repositoryProvider, paramsProvider);
    }

    /**
     * Builds the view model from ready values without any providers. The argument order must match
     * the ImagePreviewViewModel constructor: flow router, router, cropper, camera params.
     */
    public static ImagePreviewViewModel newInstance(AppScreen flowRouter, Router router, BitmapCropper repository, CameraParams params) {
        return new ImagePreviewViewModel(flowRouter, router, repository, params);
    }

    @Override
    public ImagePreviewViewModel get() {
        // The providers are asked in constructor order. Sharing of instances between calls depends
        // only on how those providers are scoped.
        return newInstance(flowRouterProvider.get(), routerProvider.get(), repositoryProvider.get(), paramsProvider.get());
    }
}
