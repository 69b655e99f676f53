/*
 * Dagger factory that creates the NetworkExceptionHandler through
 * AppModule2.provideNetworkExceptionHandler from three collaborators: the CurrentActivityProvider,
 * the LogoutManager and the LocationTrackingCancel. get() resolves them in that order before
 * delegating to the static method, whose null check keeps a null handler from being injected.
 */
package app.di;

import app.coroutines.NetworkExceptionHandler;
import app.ride.ui.CurrentActivityProvider;
import com.obsazo.taxi.rides.storeddata.LocationTrackingCancel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import logout.LogoutManager;

public final class ProvideNetworkExceptionHandlerFactory implements Factory {
    private final AppModule2 component;
    private final Provider currentActivityProvider;
    private final Provider locationTrackingCancelProvider;
    private final Provider logoutManagerProvider;

    /**
     * provider supplies the CurrentActivityProvider, provider2 the LogoutManager and provider3 the
     * LocationTrackingCancel. The fields are declared in a different order, so match providers by
     * these assignments when wiring.
     */
    public ProvideNetworkExceptionHandlerFactory(AppModule2 appModule2, Provider provider, Provider provider2, Provider provider3) {
        this.component = appModule2;
        this.currentActivityProvider = provider;
        this.logoutManagerProvider = provider2;
        this.locationTrackingCancelProvider = provider3;
    }

    public static ProvideNetworkExceptionHandlerFactory create(AppModule2 appModule2, Provider provider, Provider provider2, Provider provider3) {
        return new ProvideNetworkExceptionHandlerFactory(appModule2, provider, provider2, provider3);
    }

    public static NetworkExceptionHandler provideNetworkExceptionHandler(AppModule2 appModule2, CurrentActivityProvider currentActivityProvider, LogoutManager logoutManager, LocationTrackingCancel locationTrackingCancel) {
        return Preconditions.checkNotNullFromProvides(appModule2.provideNetworkExceptionHandler(currentActivityProvider, logoutManager, locationTrackingCancel));
    }

    @Override
    public NetworkExceptionHandler get() {
        // Nothing is cached here; each call reads all three providers again.
        return provideNetworkExceptionHandler(this.component, (CurrentActivityProvider) this.currentActivityProvider.get(), (LogoutManager) this.logoutManagerProvider.get(), (LocationTrackingCancel) this.locationTrackingCancelProvider.get());
    }
}
