/*
 * Factory for the no-permission screen's view model. The caller supplies the params on each call,
 * while the other three dependencies come from providers stored at construction. get(params) reads
 * each provider and passes all four values, in constructor order, to a new NoPermissionViewModel.
 * No result is cached, so each call yields a new view model.
 */
package permission;

import app.permission3.NoPermissionScreenParams;
import app.registration2.RegistrationFlow2;
import app.ride.api.ResourceProvider;
import com.github.terrakok.cicerone.Router;
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionViewModel;
import javax.inject.Provider;

/**
 * Builds a NoPermissionViewModel for the screen's params; the router, the resources and the
 * registration flow are read from their providers on each call.
 */
public final class NoPermissionSource {
    private final Provider<Router> routerProvider;
    private final Provider<ResourceProvider> resourcesProvider;
    private final Provider<RegistrationFlow2> registrationInteractorProvider;

    public NoPermissionSource(Provider<Router> routerProvider, Provider<ResourceProvider> resourcesProvider, Provider<RegistrationFlow2> registrationInteractorProvider) {
        this.routerProvider = routerProvider;
        this.resourcesProvider = resourcesProvider;
        this.registrationInteractorProvider = registrationInteractorProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same three providers in the same order.
     */
    public static NoPermissionSource create(Provider routerProvider, Provider resourcesProvider, Provider registrationInteractorProvider) {
        return new NoPermissionSource(routerProvider, resourcesProvider, registrationInteractorProvider);
    }

    public NoPermissionViewModel get(NoPermissionScreenParams params) {
        // The params go first, ahead of the three values from the providers, as the view model's
        // constructor takes them.
        return new NoPermissionViewModel(params, routerProvider.get(), resourcesProvider.get(), registrationInteractorProvider.get());
    }
}
