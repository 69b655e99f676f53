package app.di.appintercity;

import ki.e_2;
import ki.h_2;

/**
 * Takes the page view from the module's getPage() on every get(); this class keeps no copy.
 */
public final class AddOrderProvider implements e_2<ClientAppInterCityView> {
    private final ClientAppInterCityProvider module;

    public AddOrderProvider(ClientAppInterCityProvider clientAppInterCityProvider) {
        this.module = clientAppInterCityProvider;
    }

    public static AddOrderProvider create(ClientAppInterCityProvider clientAppInterCityProvider) {
        return new AddOrderProvider(clientAppInterCityProvider);
    }

    public static ClientAppInterCityView provideAddOrder(ClientAppInterCityProvider clientAppInterCityProvider) {
        return (ClientAppInterCityView) h_2.e(clientAppInterCityProvider.getPage());
    }

    @Override
    public ClientAppInterCityView get() {
        return provideAddOrder(this.module);
    }
}
