package app.di.providers;

import app.actions.ActionRouter;
import app.coroutines.RequestExecutor;
import app.data.repository.ReviewRepository;
import app.driverorder.convert.UserNotifier;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData;
import com.google.gson.Gson;

import dagger.internal.Factory;

import payment3.PaymentState;

/**
 * Produces a new ReviewPresenter2 on every get(), resolving all eight providers each time. No
 * instance is cached.
 */
public final class AppCitySectorDependencyFactory implements Factory<ReviewPresenter2> {
    @Override
    public ReviewPresenter2 get() {
        // Arguments are evaluated left to right, so providers are queried first to eighth. A
        // provider returning the wrong type fails with ClassCastException here.
        return createDependencies((MainApplication) firstProvider.get(), (ActionRouter) secondProvider.get(),
                (PaymentState) thirdProvider.get(), (ClientAppCitySectorData) fourthProvider.get(),
                (Gson) fifthProvider.get(), (ReviewRepository) sixthProvider.get(),
                (RequestExecutor) seventhProvider.get(), (UserNotifier) eighthProvider.get());
    }

    private final Li.a_2 firstProvider;

    private final Li.a_2 secondProvider;

    private final Li.a_2 thirdProvider;

    private final Li.a_2 fourthProvider;

    private final Li.a_2 fifthProvider;

    private final Li.a_2 sixthProvider;

    private final Li.a_2 seventhProvider;

    private final Li.a_2 eighthProvider;

    /**
     * Provider order must match the parameter order of createDependencies: the first feeds the
     * MainApplication and the eighth the UserNotifier.
     */
    public AppCitySectorDependencyFactory(Li.a_2 firstProvider, Li.a_2 secondProvider,
                                          Li.a_2 thirdProvider, Li.a_2 fourthProvider, Li.a_2 fifthProvider,
                                          Li.a_2 sixthProvider, Li.a_2 seventhProvider,
                                          Li.a_2 eighthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }

    /**
     * Static wrapper over the constructor, taking the providers in the same order.
     */
    public static AppCitySectorDependencyFactory create(Li.a_2 firstProvider,
                                                        Li.a_2 secondProvider, Li.a_2 thirdProvider,
                                                        Li.a_2 fourthProvider, Li.a_2 fifthProvider,
                                                        Li.a_2 sixthProvider, Li.a_2 seventhProvider,
                                                        Li.a_2 eighthProvider) {
        return new AppCitySectorDependencyFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
    }

    /**
     * Static, so a presenter can be built from ready values without going through the providers.
     */
    public static ReviewPresenter2 createDependencies(MainApplication activity,
                                                      ActionRouter actions,
                                                      PaymentState onlineBankInteractor,
                                                      ClientAppCitySectorData appCitySectorData,
                                                      Gson gson,
                                                      ReviewRepository reviewRepository,
                                                      RequestExecutor requestExecutor,
                                                      UserNotifier userNotifier) {
        return new ReviewPresenter2(activity, actions, onlineBankInteractor,
                appCitySectorData, gson, reviewRepository, requestExecutor, userNotifier);
    }
}
