/*
 * Stateless OrderFormEvent singleton; nothing outside can construct it, so INSTANCE is unique.
 */
package app.di.order;

public final class DefaultTimerHolder extends OrderFormEvent {
  public static final DefaultTimerHolder INSTANCE = new DefaultTimerHolder();

  private DefaultTimerHolder() {
    super(null);
  }
}
