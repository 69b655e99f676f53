/*
 * Stateless OrderFormEvent singleton; the private constructor leaves INSTANCE as the only
 * instance.
 */
package app.di.order;

public final class DefaultBinder extends OrderFormEvent {
  public static final DefaultBinder INSTANCE = new DefaultBinder();

  private DefaultBinder() {
    super(null);
  }
}
