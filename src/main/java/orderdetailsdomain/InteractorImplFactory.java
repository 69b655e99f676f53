/*
 * Dagger factory for InteractorImpl. It holds one provider per constructor parameter, and get()
 * asks every provider for a value and passes the values in order to a new InteractorImpl. Nothing
 * is cached here, so each get() yields a separate interactor with its own stored order details.
 * Whether the provided objects are shared across interactors depends on how the providers were
 * bound, not on this class.
 */
package orderdetailsdomain;

import android.content.Context;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.RideOrderService;
import app.ride.api.DistanceFormatter;
import app.ride.ui.RelativeDateFormatter;

import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import ride.details2.OrderDetailsApi;

/**
 * Builds a new InteractorImpl from its eight providers on every get().
 */
public final class InteractorImplFactory implements Factory<InteractorImpl> {
    /**
     * Supplies the API whose tender feeds the interactor's driver, ride, route and price values.
     */
    private final Provider<OrderDetailsApi> repositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<UserProfileStore> userProvider;
    private final Provider<RelativeDateFormatter> dateParserProvider;
    private final Provider<CurrencyFormatter> priceGeneratorProvider;
    private final Provider<DistanceFormatter> distanceConverterProvider;
    private final Provider<RideOrderService> clientRepositoryProvider;
    private final Provider<RequestExecutor> networkCallExecutorProvider;

    /**
     * The arguments are only stored here; no provider is asked for a value until get() runs.
     */
    public InteractorImplFactory(Provider<OrderDetailsApi> repositoryProvider, Provider<Context> contextProvider, Provider<UserProfileStore> userProvider, Provider<RelativeDateFormatter> dateParserProvider, Provider<CurrencyFormatter> priceGeneratorProvider, Provider<DistanceFormatter> distanceConverterProvider, Provider<RideOrderService> clientRepositoryProvider, Provider<RequestExecutor> networkCallExecutorProvider) {
        this.repositoryProvider = repositoryProvider;
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
        this.dateParserProvider = dateParserProvider;
        this.priceGeneratorProvider = priceGeneratorProvider;
        this.distanceConverterProvider = distanceConverterProvider;
        this.clientRepositoryProvider = clientRepositoryProvider;
        this.networkCallExecutorProvider = networkCallExecutorProvider;
    }

    /**
     * Static counterpart of the constructor; it takes the same eight providers in the same order.
     */
    public static InteractorImplFactory create(Provider<OrderDetailsApi> repositoryProvider, Provider<Context> contextProvider, Provider<UserProfileStore> userProvider, Provider<RelativeDateFormatter> dateParserProvider, Provider<CurrencyFormatter> priceGeneratorProvider, Provider<DistanceFormatter> distanceConverterProvider, Provider<RideOrderService> clientRepositoryProvider, Provider<RequestExecutor> networkCallExecutorProvider) {
        return new InteractorImplFactory(repositoryProvider, contextProvider, userProvider, dateParserProvider, priceGeneratorProvider, distanceConverterProvider, clientRepositoryProvider, networkCallExecutorProvider);
    }

    @Override
    public InteractorImpl get() {
        // The arguments follow InteractorImpl's constructor: repository, context, user, date
        // formatter, currency formatter, distance formatter, ride order service, executor. The
        // eight types are distinct, so swapping two of them would not compile.
        return new InteractorImpl(repositoryProvider.get(), contextProvider.get(), userProvider.get(), dateParserProvider.get(), priceGeneratorProvider.get(), distanceConverterProvider.get(), clientRepositoryProvider.get(), networkCallExecutorProvider.get());
    }
}
