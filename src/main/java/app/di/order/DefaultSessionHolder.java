/*
 * Stateless OrderFormEvent singleton; the private constructor keeps INSTANCE as the only value.
 */
package app.di.order;

public final class DefaultSessionHolder extends OrderFormEvent {
  public static final DefaultSessionHolder INSTANCE = new DefaultSessionHolder();

  private DefaultSessionHolder() {
    super(null);
  }
}
