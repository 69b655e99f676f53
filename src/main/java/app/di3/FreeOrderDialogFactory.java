/*
 * Produces a FreeOrderBidHandler by resolving eight providers and passing their values, Gson last,
 * to the module's createNewOrderViewModel. get() resolves each provider at call time, in argument
 * order, and goes through the static provideFreeOrderDialog, which throws NullPointerException if
 * the module returns null. Nothing is cached here; DaggerDriverComponent wraps this factory in
 * DoubleCheck, so the module method runs once per component.
 */
package app.di3;

import android.content.Context;

import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.FreeOrderBidHandler;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.driverorder.convert.DriverOrderRepository;
import app.driverorder.convert.RideDriverRepository;
import javax.inject.Provider;
import app.geo.LocationController;
import app.coroutines.RequestExecutor;

/**
 * Implements Factory, so the component can pass it wherever a Provider of FreeOrderBidHandler is
 * expected.
 */
public final class FreeOrderDialogFactory implements Factory<FreeOrderBidHandler> {
    /**
     * Module whose createNewOrderViewModel builds the handler. It is held by reference, so its
     * state when get() runs is what counts.
     */
    private final DriverNewOrderFactory module;

    private final Provider<Context> contextProvider;

    private final Provider<RequestExecutor> requestExecutorProvider;

    private final Provider<DriverOrderRepository> driverOrderRepositoryProvider;

    private final Provider<DriverAppCitySectorData> driverAppCitySectorDataProvider;

    private final Provider<LocationController> locationControllerProvider;

    private final Provider<RideDriverRepository> rideDriverRepositoryProvider;

    private final Provider<LorvoVioTender> lorvoVioTenderProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Stores the providers without calling them, so building this factory reads no dependency.
     */
    public FreeOrderDialogFactory(
            DriverNewOrderFactory module,
            Provider<Context> contextProvider,
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<DriverOrderRepository> driverOrderRepositoryProvider,
            Provider<DriverAppCitySectorData> driverAppCitySectorDataProvider,
            Provider<LocationController> locationControllerProvider,
            Provider<RideDriverRepository> rideDriverRepositoryProvider,
            Provider<LorvoVioTender> lorvoVioTenderProvider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.driverOrderRepositoryProvider = driverOrderRepositoryProvider;
        this.driverAppCitySectorDataProvider = driverAppCitySectorDataProvider;
        this.locationControllerProvider = locationControllerProvider;
        this.rideDriverRepositoryProvider = rideDriverRepositoryProvider;
        this.lorvoVioTenderProvider = lorvoVioTenderProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Does the same as the constructor; the component calls this form.
     */
    public static FreeOrderDialogFactory create(
            DriverNewOrderFactory module,
            Provider<Context> contextProvider,
            Provider<RequestExecutor> requestExecutorProvider,
            Provider<DriverOrderRepository> driverOrderRepositoryProvider,
            Provider<DriverAppCitySectorData> driverAppCitySectorDataProvider,
            Provider<LocationController> locationControllerProvider,
            Provider<RideDriverRepository> rideDriverRepositoryProvider,
            Provider<LorvoVioTender> lorvoVioTenderProvider,
            Provider<Gson> gsonProvider) {
        return new FreeOrderDialogFactory(
                module,
                contextProvider,
                requestExecutorProvider,
                driverOrderRepositoryProvider,
                driverAppCitySectorDataProvider,
                locationControllerProvider,
                rideDriverRepositoryProvider,
                lorvoVioTenderProvider,
                gsonProvider);
    }

    /**
     * Callable without a factory instance when the values are already in hand; a null from
     * createNewOrderViewModel throws NullPointerException instead of being returned.
     */
    public static FreeOrderBidHandler provideFreeOrderDialog(
            DriverNewOrderFactory instance,
            Context context,
            RequestExecutor requestExecutor,
            DriverOrderRepository driverOrderRepository,
            DriverAppCitySectorData driverAppCitySectorData,
            LocationController locationController,
            RideDriverRepository rideDriverRepository,
            LorvoVioTender lorvoVioTender,
            Gson gson) {
        return Preconditions.checkNotNullFromProvides(
                instance.createNewOrderViewModel(
                        context,
                        requestExecutor,
                        driverOrderRepository,
                        driverAppCitySectorData,
                        locationController,
                        rideDriverRepository,
                        lorvoVioTender,
                        gson));
    }

    @Override
    public FreeOrderBidHandler get() {
        // Java evaluates the arguments left to right, so contextProvider is read first and
        // gsonProvider last. If one of them throws, the later providers and the module are not
        // called.
        return provideFreeOrderDialog(
                module,
                contextProvider.get(),
                requestExecutorProvider.get(),
                driverOrderRepositoryProvider.get(),
                driverAppCitySectorDataProvider.get(),
                locationControllerProvider.get(),
                rideDriverRepositoryProvider.get(),
                lorvoVioTenderProvider.get(),
                gsonProvider.get());
    }
}
