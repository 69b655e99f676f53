/*
 * Declares a singleton PaymentOption whose private constructor passes null upward.
 */
package app.payment2;

public final class CardPaymentOption extends PaymentOption{
  public static final CardPaymentOption INSTANCE = new CardPaymentOption();
  private CardPaymentOption() {
    super(null);
  }
}
