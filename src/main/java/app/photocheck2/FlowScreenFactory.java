/*
 * Dagger factory that builds a new PhotoCheckPresenter on each get. It keeps five providers, reads
 * all of them per call, casts each value to the matching parameter of provideFlowScreen, and that
 * static method calls the presenter constructor in the same order. No module is involved and no
 * null check is applied, since a constructor call never yields null.
 */
package app.photocheck2;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.github.terrakok.cicerone.Router;
import dagger.internal.Factory;
import javax.inject.Provider;
import photocheck2.PhotoCheckUploader;

public final class FlowScreenFactory implements Factory {
    /**
     * Stored unchanged and read only in get; whether presenters share these dependencies depends
     * on what each provider returns per call.
     */
    private final Provider sourceProvider;
    private final Provider stateProvider;
    private final Provider handlerProvider;
    private final Provider routerProvider;
    private final Provider navigatorProvider;

    /**
     * Parameter order here, in create and in get must stay aligned; the fourth and fifth providers
     * are both cast to Router.
     */
    public FlowScreenFactory(Provider sourceProvider, Provider stateProvider, Provider handlerProvider, Provider routerProvider, Provider navigatorProvider) {
        this.sourceProvider = sourceProvider;
        this.stateProvider = stateProvider;
        this.handlerProvider = handlerProvider;
        this.routerProvider = routerProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static FlowScreenFactory create(Provider sourceProvider, Provider stateProvider, Provider handlerProvider, Provider routerProvider, Provider navigatorProvider) {
        return new FlowScreenFactory(sourceProvider, stateProvider, handlerProvider, routerProvider, navigatorProvider);
    }

    /**
     * router and navigator are both Router, so the compiler cannot catch a swap. Keep them in this
     * order.
     */
    public static PhotoCheckPresenter provideFlowScreen(PhotoCheckUploader uploader, PhotoCheckController controller, DrawerController drawerController, Router router, Router navigator) {
        return new PhotoCheckPresenter(uploader, controller, drawerController, router, navigator);
    }

    @Override
    public PhotoCheckPresenter get() {
        // sourceProvider gives the uploader, stateProvider the controller, handlerProvider the
        // DrawerController, and routerProvider and navigatorProvider the two Router values.
        return provideFlowScreen((PhotoCheckUploader) sourceProvider.get(), (PhotoCheckController) stateProvider.get(), (DrawerController) handlerProvider.get(), (Router) routerProvider.get(), (Router) navigatorProvider.get());
    }
}
