/*
 * Order action holding an order string, optional dialog text and a Highrate.
 */
package app.order.state

import app.driver.model.Highrate

data class AddOrderFailAction(
    val orderString: String,
    val dialogBoxString: String?,
    val highrate: Highrate,
) : OrderAction()
