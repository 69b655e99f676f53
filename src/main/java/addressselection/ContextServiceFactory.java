package addressselection;

import Li.a_2;

import android.content.Context;

/**
 * Needs only a Context to build its repository.
 */
public final class ContextServiceFactory implements ki.e_2<FavoriteRidesRepository> {
  private final a_2<Context> contextProvider;

  public ContextServiceFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(a_2<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static FavoriteRidesRepository createService(Context context) {
    return new FavoriteRidesRepository(context);
  }

  /**
   * Creates a new FavoriteRidesRepository on every call; the result is never cached.
   */
  @Override
  public FavoriteRidesRepository get() {
    return createService(contextProvider.get());
  }
}
