/*
 * Produces a TooltipGate by passing the MainApplication from its provider to
 * AppServicesModule.provideTooltipChecker. get() reads the provider again on every call, and a
 * null result from the module throws a NullPointerException.
 */
package app.di;

import app.tooltip.TooltipGate;
import com.obsazo.taxi.rides.MainApplication;
import javax.inject.Provider;

public final class ApiServiceFactory implements dagger.internal.Factory {
    private final AppServicesModule module;
    private final Provider provider;

    public ApiServiceFactory(AppServicesModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApiServiceFactory create(AppServicesModule module, Provider provider) {
        return new ApiServiceFactory(module, provider);
    }

    public static TooltipGate provideApiService(AppServicesModule module, MainApplication mainApplication) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTooltipChecker(mainApplication));
    }

    @Override
    public TooltipGate get() {
        // The provider's value is cast to MainApplication, so a provider that yields another type
        // fails here with a ClassCastException.
        return provideApiService(module, (MainApplication) provider.get());
    }
}
