/*
 * An order action that carries the payment method, an optional price and the isRecPrice flag.
 */
package app.order.state

import app.driver.model.PaymentMethod
import java.math.BigDecimal

data class PaymentAction(val paymentType: PaymentMethod, val price: BigDecimal?, val isRecPrice: Boolean) :
    OrderAction()
