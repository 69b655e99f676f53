/*
 * Serves as a (String) -> Unit order click callback, passing the clicked order id on to the view
 * model.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

class OrderClickHandler(private val receiver: LorvoVioOrdersViewModel) : Function1<String, Unit> {

     fun onOrderClick(id: String) {
        receiver.onOrderSelected(id)
    }

    override fun invoke(id: String) {
        onOrderClick(id)
    }
}
