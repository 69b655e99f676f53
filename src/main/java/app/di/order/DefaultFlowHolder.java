/*
 * Stateless OrderFormEvent singleton; because the constructor is private, INSTANCE is the sole
 * object.
 */
package app.di.order;

public final class DefaultFlowHolder extends OrderFormEvent {
  public static final DefaultFlowHolder INSTANCE = new DefaultFlowHolder();

  private DefaultFlowHolder() {
    super(null);
  }
}
