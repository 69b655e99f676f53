/*
 * Declares a singleton PaymentOption whose private constructor passes null upward.
 */
package app.payment2;

public final class CashPaymentOption extends PaymentOption{
  public static final CashPaymentOption INSTANCE = new CashPaymentOption();
  private CashPaymentOption() {
    super(null);
  }
}
