/*
 * Supplies PaymentSubmitter instances for injection by resolving a RideOrderService and a
 * RequestExecutor from two providers and passing them to
 * NetworkInteractorFactory.INSTANCE.createInteractor through the static provide method.
 */
package analytics.di;

import javax.inject.Provider;
import dagger.internal.Preconditions;

import app.coroutines.RequestExecutor;

import app.driverorder.convert.RideOrderService;

import payment.PaymentSubmitter;

public final class LocalSourceFactory implements Provider {
    private final javax.inject.Provider databaseProvider;
    private final javax.inject.Provider settingsProvider;

    public LocalSourceFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.databaseProvider = provider;
        this.settingsProvider = provider2;
    }

    public static LocalSourceFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new LocalSourceFactory(provider, provider2);
    }

    public static PaymentSubmitter provide(RideOrderService rideOrderService, RequestExecutor requestExecutor) {
        // A null from createInteractor makes checkNotNullFromProvides throw, so provide never
        // hands back null.
        return (PaymentSubmitter) Preconditions.checkNotNullFromProvides(NetworkInteractorFactory.INSTANCE.createInteractor(rideOrderService, requestExecutor));
    }

    @Override
    public PaymentSubmitter get() {
        // databaseProvider supplies the RideOrderService and settingsProvider the RequestExecutor,
        // resolved in that order on each call.
        return provide((RideOrderService) this.databaseProvider.get(), (RequestExecutor) this.settingsProvider.get());
    }
}
