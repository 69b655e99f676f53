/*
 * Supplies a value from ManagerModule.provideTimerSource, which takes no arguments. Each get()
 * calls it again, and a null result throws NullPointerException rather than being returned.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObjectFactory implements Factory<Object> {
  private final ManagerModule component;

  public ObjectFactory(ManagerModule component) {
    this.component = component;
  }

  public static ObjectFactory create(ManagerModule component) {
    return new ObjectFactory(component);
  }

  public static Object provideObject(ManagerModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideTimerSource());
  }

  @Override
  public Object get() {
    return provideObject(component);
  }
}
