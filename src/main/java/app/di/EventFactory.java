package app.di;

import app.data.repository.UserDataSync;
import Li.a_2;

public final class EventFactory implements ki.e_2 {
    private final ServicesModule module;
    private final a_2 provider;

    public EventFactory(ServicesModule module, a_2 firestoreClient) {
        this.module = module;
        this.provider = firestoreClient;
    }

    public static EventFactory create(ServicesModule module, a_2 firestoreClient) {
        return new EventFactory(module, firestoreClient);
    }

    /**
     * The provider passed as firestoreClient must yield a UserDataSync. The module's result is
     * returned as Object, uncast.
     */
    public static Object provideEvent(ServicesModule module, UserDataSync userDataSync) {
        return ki.h_2.e(module.provideProfileHandler(userDataSync));
    }

    @Override
    public Object get() {
        // Resolved on each call.
        return provideEvent(module, (UserDataSync) provider.get());
    }
}
