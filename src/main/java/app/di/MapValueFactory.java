package app.di;

import ki.e_2;
import ki.h_2;

/**
 * Typed as Object, so callers must cast what AuthModule.createAuthCodeInteractor returns.
 */
public final class MapValueFactory implements e_2<Object> {
  private final AuthModule component;

  public MapValueFactory(AuthModule component) {
    this.component = component;
  }

  public static MapValueFactory create(AuthModule component) {
    return new MapValueFactory(component);
  }

  public static Object provideValue(AuthModule component) {
    return h_2.e(component.createAuthCodeInteractor());
  }

  @Override
  public Object get() {
    return provideValue(component);
  }
}
