/*
 * Builds ReviewPresenter2 objects for dependency injection from eight raw providers kept since
 * construction. Each get() pulls one value from every provider, casts it to the type the presenter
 * needs and passes it on to createDependencies, which calls the presenter constructor. Provider
 * position decides meaning: the first through eighth providers must supply, in order,
 * MainApplication, ActionRouter, PaymentState, ClientAppCitySectorData, Gson, ReviewRepository,
 * RequestExecutor and UserNotifier. Nothing checks this wiring when the factory is built, so a
 * provider of the wrong type fails only on get().
 */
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

public final class AppCitySectorDependencyFactory implements Factory<ReviewPresenter2> {
    /**
     * Makes a new presenter on every call, reading the providers first to eighth in argument
     * order. Whether dependencies are shared between presenters depends on what each provider
     * returns. A provider in the wrong slot surfaces here as a ClassCastException.
     */
    @Override
    public ReviewPresenter2 get() {
        return createDependencies((MainApplication) firstProvider.get(), (ActionRouter) secondProvider.get(),
                (PaymentState) thirdProvider.get(), (ClientAppCitySectorData) fourthProvider.get(),
                (Gson) fifthProvider.get(), (ReviewRepository) sixthProvider.get(),
                (RequestExecutor) seventhProvider.get(), (UserNotifier) eighthProvider.get());
    }

    private final javax.inject.Provider firstProvider;

    private final javax.inject.Provider secondProvider;

    private final javax.inject.Provider thirdProvider;

    private final javax.inject.Provider fourthProvider;

    private final javax.inject.Provider fifthProvider;

    private final javax.inject.Provider sixthProvider;

    private final javax.inject.Provider seventhProvider;

    private final javax.inject.Provider eighthProvider;

    /**
     * Stores the providers as given, without null checks, so a null provider only fails with a
     * NullPointerException once get() reaches it.
     */
    public AppCitySectorDependencyFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider,
                                          javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider,
                                          javax.inject.Provider sixthProvider, javax.inject.Provider seventhProvider,
                                          javax.inject.Provider eighthProvider) {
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
     * Static equivalent of the constructor; its parameter order must match the slot order that
     * get() casts against.
     */
    public static AppCitySectorDependencyFactory create(javax.inject.Provider firstProvider,
                                                        javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider,
                                                        javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider,
                                                        javax.inject.Provider sixthProvider, javax.inject.Provider seventhProvider,
                                                        javax.inject.Provider eighthProvider) {
        return new AppCitySectorDependencyFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider);
    }

    /**
     * Lets callers that already hold the dependencies build a presenter without providers.
     * Argument order mirrors the presenter constructor, and the MainApplication arrives in the
     * slot named activity.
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
