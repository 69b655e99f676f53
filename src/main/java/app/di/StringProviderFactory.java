package app.di;

/**
 * Supplies the String from DrawerModule.getMode. It is fetched anew on each get() and never stored
 * here.
 */
public final class StringProviderFactory implements ki.e_2 {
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
    return (String) ki.h_2.e(instance.getMode());
  }
}
