/*
 * Dagger factory that builds a RouteEstimator by passing a RideDriverRepository, a Gson and a
 * RequestExecutor to InteractorModule.provideDriverDataInteractor. get() resolves the three
 * providers on each call and routes them through the static provideRouteEstimator, which throws a
 * NullPointerException if the module returns null.
 */
package app.di;

import app.config2.RouteEstimator;
import app.coroutines.RequestExecutor;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.driverorder.convert.RideDriverRepository;

public final class ProvideRouteEstimatorFactory implements Factory {
    private final InteractorModule module;
    private final Provider gsonProvider;
    private final Provider rideDriverRepositoryProvider;
    private final Provider requestExecutorProvider;

    /**
     * Binding is positional: provider is the RideDriverRepository, provider2 the Gson and
     * provider3 the RequestExecutor. The raw Provider types let a wrong order compile, and it
     * surfaces only as a ClassCastException in get().
     */
    public ProvideRouteEstimatorFactory(InteractorModule interactorModule, Provider provider, Provider provider2, Provider provider3) {
        this.module = interactorModule;
        this.rideDriverRepositoryProvider = provider;
        this.gsonProvider = provider2;
        this.requestExecutorProvider = provider3;
    }

    public static ProvideRouteEstimatorFactory create(InteractorModule interactorModule, Provider provider, Provider provider2, Provider provider3) {
        return new ProvideRouteEstimatorFactory(interactorModule, provider, provider2, provider3);
    }

    public static RouteEstimator provideRouteEstimator(InteractorModule interactorModule, RideDriverRepository rideDriverRepository, Gson gson, RequestExecutor requestExecutor) {
        return Preconditions.checkNotNullFromProvides(interactorModule.provideDriverDataInteractor(rideDriverRepository, gson, requestExecutor));
    }

    @Override
    public RouteEstimator get() {
        return provideRouteEstimator(this.module, (RideDriverRepository) this.rideDriverRepositoryProvider.get(), (Gson) this.gsonProvider.get(), (RequestExecutor) this.requestExecutorProvider.get());
    }
}
