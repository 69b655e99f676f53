/*
 * Supplies the String returned by DrawerModule.provideMode, asking the module again on each get().
 */
package app.di;

public final class StringProviderFactory implements dagger.internal.Factory {
  private final DrawerModule module;

  public StringProviderFactory(DrawerModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provide(module);
  }

  public static StringProviderFactory create(DrawerModule module) {
    return new StringProviderFactory(module);
  }

  public static String provide(DrawerModule instance) {
    // A null String from the module raises NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMode());
  }
}
