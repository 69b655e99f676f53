package app.di;

import ki.e_2;
import ki.h_2;

/**
 * Typed as Object, so callers must cast whatever provideTimerSource returns to the type they
 * expect.
 */
public final class ObjectFactory implements e_2<Object> {
  private final ManagerModule component;

  public ObjectFactory(ManagerModule component) {
    this.component = component;
  }

  public static ObjectFactory create(ManagerModule component) {
    return new ObjectFactory(component);
  }

  public static Object provideObject(ManagerModule component) {
    return h_2.e(component.provideTimerSource());
  }

  @Override
  public Object get() {
    return provideObject(component);
  }
}
