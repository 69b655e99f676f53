/*
 * Dagger asks this Factory for a LegalUrlRepository; because it holds providers instead of values,
 * the context and stream controller are only fetched when get() runs, never at construction.
 */
package links;

import android.content.Context;
import app.stream.StreamController;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the legal URL repository from the app context and the stream controller, a new one on
 * each get().
 */
public final class TokenStoreModule_ProvideTokenStoreFactory implements Factory<LegalUrlRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<StreamController> streamControllerProvider;

    public TokenStoreModule_ProvideTokenStoreFactory(Provider<Context> contextProvider, Provider<StreamController> streamControllerProvider) {
        this.contextProvider = contextProvider;
        this.streamControllerProvider = streamControllerProvider;
    }

    @Override
    public LegalUrlRepository get() {
        // Arguments go in constructor order, context then stream controller; whether each provider
        // hands back a shared object depends on that provider's own binding, not on this class.
        return new LegalUrlRepository(contextProvider.get(), streamControllerProvider.get());
    }

    public static TokenStoreModule_ProvideTokenStoreFactory create(Provider<Context> contextProvider, Provider<StreamController> streamControllerProvider) {
        return new TokenStoreModule_ProvideTokenStoreFactory(contextProvider, streamControllerProvider);
    }
}
