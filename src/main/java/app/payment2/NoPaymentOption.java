/*
 * Declares a singleton PaymentOption whose private constructor passes null upward.
 */
package app.payment2;

public final class NoPaymentOption extends PaymentOption{
  public static final NoPaymentOption INSTANCE = new NoPaymentOption();
  private NoPaymentOption() {
    super(null);
  }
}
