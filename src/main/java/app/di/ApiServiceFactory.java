package app.di;

import app.tooltip.TooltipGate;
import com.obsazo.taxi.rides.MainApplication;
import Li.a_2;

public final class ApiServiceFactory implements ki.e_2 {
    private final AppServicesModule module;
    private final a_2 provider;

    public ApiServiceFactory(AppServicesModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApiServiceFactory create(AppServicesModule module, a_2 provider) {
        return new ApiServiceFactory(module, provider);
    }

    /**
     * Needs the MainApplication itself, not a plain Context. The result is cast to TooltipGate and
     * throws on any other type.
     */
    public static TooltipGate provideApiService(AppServicesModule module, MainApplication mainApplication) {
        return (TooltipGate) ki.h_2.e(module.provideTooltipChecker(mainApplication));
    }

    @Override
    public TooltipGate get() {
        // The provider is resolved on every call.
        return provideApiService(module, (MainApplication) provider.get());
    }
}
