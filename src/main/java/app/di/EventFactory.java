/*
 * Creates an object, typed only as Object, from a UserDataSync through
 * ServicesModule.provideProfileHandler. The UserDataSync is read from the provider on every get(),
 * and a null result from the module throws a NullPointerException.
 */
package app.di;

import app.data.repository.UserDataSync;
import javax.inject.Provider;

public final class EventFactory implements dagger.internal.Factory {
    private final ServicesModule module;
    private final Provider provider;

    /**
     * The provider passed in as firestoreClient is stored in the field named provider and must
     * yield a UserDataSync, or get() fails at its cast.
     */
    public EventFactory(ServicesModule module, Provider firestoreClient) {
        this.module = module;
        this.provider = firestoreClient;
    }

    public static EventFactory create(ServicesModule module, Provider firestoreClient) {
        return new EventFactory(module, firestoreClient);
    }

    public static Object provideEvent(ServicesModule module, UserDataSync userDataSync) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideProfileHandler(userDataSync));
    }

    @Override
    public Object get() {
        return provideEvent(module, (UserDataSync) provider.get());
    }
}
