/*
 * Field setters for OrderInfoBinder, one static method per field. Each method writes the given
 * value straight into the binder's field without checks, so a null is stored as given. Each setter
 * touches only its own field, so the calls can come in any order.
 */
package orderinfo;

import app.order.info.OrderInfoBinder;
import app.ride.api.ResourceProvider;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.data.OrdersData;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import dagger.MembersInjector;
import experiments.RankTextFormatter;

/**
 * Static setters that the components call from OrderInfoListener.onOrderInfoBound, one per
 * injected field of OrderInfoBinder. Each call replaces the earlier value.
 */
public abstract class OrderInfoMembersInjector implements MembersInjector<OrderInfoBinder> {
    public static void injectApp(OrderInfoBinder instance, MainApplication app) {
        instance.app = app;
    }

    public static void injectOrder(OrderInfoBinder instance, OrdersData order) {
        instance.order = order;
    }

    /**
     * The field is set under its own name, lorvoVioSector, while the parameter is called sector.
     */
    public static void injectLorvoVioSector(OrderInfoBinder instance, DriverAppCitySectorData sector) {
        instance.lorvoVioSector = sector;
    }

    public static void injectPriceGenerator(OrderInfoBinder instance, CurrencyFormatter priceGenerator) {
        instance.priceGenerator = priceGenerator;
    }

    /**
     * The binder's field named experiments takes a RankTextFormatter.
     */
    public static void injectExperiments(OrderInfoBinder instance, RankTextFormatter experiments) {
        instance.experiments = experiments;
    }

    public static void injectResourceManagerApi(OrderInfoBinder instance, ResourceProvider resourceManagerApi) {
        instance.resourceManagerApi = resourceManagerApi;
    }
}
