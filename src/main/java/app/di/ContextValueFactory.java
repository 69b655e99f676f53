/*
 * Supplies a value built by AuthModule.createSmsRetrieveInteractor from a Context taken from its
 * provider on each get(). The value is typed only as Object here, and a null from the module
 * throws instead of being returned.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextValueFactory implements Factory<Object> {
  private final AuthModule component;

  private final Provider<Context> contextProvider;

  public ContextValueFactory(AuthModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static ContextValueFactory create(AuthModule component,
      Provider<Context> contextProvider) {
    return new ContextValueFactory(component, contextProvider);
  }

  public static Object provideValue(AuthModule component, Context context) {
    // Dagger's Preconditions turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.createSmsRetrieveInteractor(context));
  }

  @Override
  public Object get() {
    return provideValue(component, contextProvider.get());
  }
}
