/*
 * Supplies a LoggingBinder from the module's no-argument provideNavigator. Because it has no
 * inputs, one instance is shared, created lazily through the holder class. get() still calls the
 * module on each call.
 */
package app.orderform2;

import app.store.LoggingBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationProvider implements Factory<LoggingBinder> {
  public static NavigationProvider create() {
    return Holder.INSTANCE;
  }

  public static LoggingBinder provideNavigator() {
    return Preconditions.checkNotNullFromProvides(OrderFormModule.Companion.provideNavigator());
  }

  @Override
  public LoggingBinder get() {
    return provideNavigator();
  }

  private static abstract class Holder {
    private static final NavigationProvider INSTANCE = new NavigationProvider();
  }
}
