package app.payment2;

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand;

/**
 * Common base of the single-instance commands (no payment, card, cash) that the payment method
 * dialog's view model sends to its screen. The constructor argument stands where the compiled
 * sealed class took its constructor marker; it carries nothing and is not kept.
 */
public abstract class PaymentOption implements ViewCommand {
  protected PaymentOption(Object marker) {
  }
}
