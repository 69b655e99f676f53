/*
 * Dagger factory that turns the Context from its provider into a FavoriteRidesRepository. get()
 * resolves the provider and calls createService on each call, so every call returns a new
 * repository, never a cached one.
 */
package addressselection;

import javax.inject.Provider;

import android.content.Context;

public final class ContextServiceFactory implements dagger.internal.Factory<FavoriteRidesRepository> {
  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static FavoriteRidesRepository createService(Context context) {
    return new FavoriteRidesRepository(context);
  }

  @Override
  public FavoriteRidesRepository get() {
    return createService(contextProvider.get());
  }
}
