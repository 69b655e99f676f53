/*
 * Supplies the intercity view object for injection by reading the module's getPage() on each get()
 * call, and throws NullPointerException if that returns null.
 */
package app.di.appintercity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddOrderProvider implements Factory<ClientAppInterCityView> {
    private final ClientAppInterCityProvider module;

    public AddOrderProvider(ClientAppInterCityProvider clientAppInterCityProvider) {
        this.module = clientAppInterCityProvider;
    }

    public static AddOrderProvider create(ClientAppInterCityProvider clientAppInterCityProvider) {
        return new AddOrderProvider(clientAppInterCityProvider);
    }

    /**
     * Static, so callers can resolve the page from a module without holding a factory instance.
     */
    public static ClientAppInterCityView provideAddOrder(ClientAppInterCityProvider clientAppInterCityProvider) {
        return Preconditions.checkNotNullFromProvides(clientAppInterCityProvider.getPage());
    }

    @Override
    public ClientAppInterCityView get() {
        return provideAddOrder(this.module);
    }
}
