/*
 * Supplies a value from AuthModule.createAuthCodeInteractor, which takes no arguments, so the
 * factory stores only the module. Each get() calls the module again and throws if the module
 * returns null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapValueFactory implements Factory<Object> {
  private final AuthModule component;

  public MapValueFactory(AuthModule component) {
    this.component = component;
  }

  public static MapValueFactory create(AuthModule component) {
    return new MapValueFactory(component);
  }

  public static Object provideValue(AuthModule component) {
    return Preconditions.checkNotNullFromProvides(component.createAuthCodeInteractor());
  }

  @Override
  public Object get() {
    return provideValue(component);
  }
}
