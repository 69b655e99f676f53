package app.photocheck2;

import com.github.terrakok.cicerone.Router;
import infopanel.model.ScreenParams;
import javax.inject.Provider;
import photocheck2.PhotoCheckUploader;

/**
 * Builds PhotoCheckPresenter2 instances. Caller-supplied ScreenParams are combined with
 * dependencies read from the three providers on each call.
 */
public final class ScreenFactory {
    private final Provider hostProvider;
    private final Provider configProvider;
    private final Provider navigatorProvider;

    public ScreenFactory(Provider hostProvider, Provider configProvider, Provider navigatorProvider) {
        this.hostProvider = hostProvider;
        this.configProvider = configProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static ScreenFactory create(Provider hostProvider, Provider configProvider, Provider navigatorProvider) {
        return new ScreenFactory(hostProvider, configProvider, navigatorProvider);
    }

    public static PhotoCheckPresenter2 newScreen(PhotoCheckUploader uploader, PhotoCheckController controller, ScreenParams params, Router router) {
        return new PhotoCheckPresenter2(uploader, controller, params, router);
    }

    /**
     * hostProvider must yield the uploader, configProvider the controller and navigatorProvider
     * the Router router. params goes third in the constructor call.
     */
    public PhotoCheckPresenter2 createScreen(ScreenParams params) {
        return newScreen((PhotoCheckUploader) hostProvider.get(), (PhotoCheckController) configProvider.get(), params, (Router) navigatorProvider.get());
    }
}
