package app.data.repository;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.NotAllowStorage;
import com.obsazo.taxi.rides.core.data.OrderTypeRepository;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.google.gson.Gson;

import app.api.AppApi;
import app.api.UserApi;
import app.geo.LocationController;
import app.multipart.MultipartMapper;
import app.prefs.AppPreferences;

/**
 * Creates a new SessionSyncManager on each get() from twelve providers. The field names do not
 * match the types they carry, so go by the casts in get().
 */
public final class LorvoVioRepositoryFactory implements ki.e_2 {
    private final Li.a_2 applicationProvider;
    private final Li.a_2 configurationProvider;
    private final Li.a_2 orderProvider;
    private final Li.a_2 ridesRepositoryProvider;
    private final Li.a_2 sessionProvider;
    private final Li.a_2 orderTypeRepositoryProvider;
    private final Li.a_2 gsonProvider;
    private final Li.a_2 tenderProvider;
    private final Li.a_2 eventProvider;
    private final Li.a_2 clientProvider;
    private final Li.a_2 paymentProvider;
    private final Li.a_2 tariffProvider;

    /**
     * This positional order is shared with create() and get(). Reordering these parameters without
     * updating get() still compiles but breaks at runtime with ClassCastException.
     */
    public LorvoVioRepositoryFactory(Li.a_2 applicationProvider, Li.a_2 configurationProvider, Li.a_2 orderProvider, Li.a_2 ridesRepositoryProvider, Li.a_2 sessionProvider, Li.a_2 orderTypeRepositoryProvider, Li.a_2 gsonProvider, Li.a_2 tenderProvider, Li.a_2 eventProvider, Li.a_2 clientProvider, Li.a_2 paymentProvider, Li.a_2 tariffProvider) {
        this.applicationProvider = applicationProvider;
        this.configurationProvider = configurationProvider;
        this.orderProvider = orderProvider;
        this.ridesRepositoryProvider = ridesRepositoryProvider;
        this.sessionProvider = sessionProvider;
        this.orderTypeRepositoryProvider = orderTypeRepositoryProvider;
        this.gsonProvider = gsonProvider;
        this.tenderProvider = tenderProvider;
        this.eventProvider = eventProvider;
        this.clientProvider = clientProvider;
        this.paymentProvider = paymentProvider;
        this.tariffProvider = tariffProvider;
    }

    public static LorvoVioRepositoryFactory create(Li.a_2 applicationProvider, Li.a_2 configurationProvider, Li.a_2 orderProvider, Li.a_2 ridesRepositoryProvider, Li.a_2 sessionProvider, Li.a_2 orderTypeRepositoryProvider, Li.a_2 gsonProvider, Li.a_2 tenderProvider, Li.a_2 eventProvider, Li.a_2 clientProvider, Li.a_2 paymentProvider, Li.a_2 tariffProvider) {
        return new LorvoVioRepositoryFactory(applicationProvider, configurationProvider, orderProvider, ridesRepositoryProvider, sessionProvider, orderTypeRepositoryProvider, gsonProvider, tenderProvider, eventProvider, clientProvider, paymentProvider, tariffProvider);
    }

    /**
     * Forwards the twelve dependencies unchanged, in the SessionSyncManager constructor's order.
     */
    public static SessionSyncManager createInstance(MainApplication context, AppConfiguration remoteConfigRepository, AppStructureManager deviceRepository, UserProfileStore userRepository, LocationController locationTracker, OrderTypeRepository newOrderRepository, Gson gson, AppPreferences prefs, NotAllowStorage notAllow, AppApi appApi, MultipartMapper multipart, UserApi userApi) {
        return new SessionSyncManager(context, remoteConfigRepository, deviceRepository, userRepository, locationTracker, newOrderRepository, gson, prefs, notAllow, appApi, multipart, userApi);
    }

    @Override
    public SessionSyncManager get() {
        // The mapping is by position: orderProvider gives AppStructureManager, sessionProvider
        // LocationController, tenderProvider AppPreferences, eventProvider NotAllowStorage,
        // clientProvider AppApi, paymentProvider MultipartMapper and tariffProvider UserApi. Each
        // provider's get() runs once per call.
        return createInstance((MainApplication) applicationProvider.get(), (AppConfiguration) configurationProvider.get(), (AppStructureManager) orderProvider.get(), (UserProfileStore) ridesRepositoryProvider.get(), (LocationController) sessionProvider.get(), (OrderTypeRepository) orderTypeRepositoryProvider.get(), (Gson) gsonProvider.get(), (AppPreferences) tenderProvider.get(), (NotAllowStorage) eventProvider.get(), (AppApi) clientProvider.get(), (MultipartMapper) paymentProvider.get(), (UserApi) tariffProvider.get());
    }
}
