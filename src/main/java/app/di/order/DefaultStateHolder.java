/*
 * Stateless OrderFormEvent singleton with a null parent argument, exposed only as INSTANCE.
 */
package app.di.order;

public final class DefaultStateHolder extends OrderFormEvent {
  public static final DefaultStateHolder INSTANCE = new DefaultStateHolder();

  private DefaultStateHolder() {
    super(null);
  }
}
