/*
 * Stateless OrderFormEvent singleton reachable only through INSTANCE, since construction is
 * private.
 */
package app.di.order;

public final class DefaultRouteHolder extends OrderFormEvent {
  public static final DefaultRouteHolder INSTANCE = new DefaultRouteHolder();

  private DefaultRouteHolder() {
    super(null);
  }
}
