/*
 * Contract for coloring, filling and hiding an address card.
 */
package app.chooseaddress

interface AddressView {
    fun setCardColors(backgroundColorRes: Int, textColorRes: Int)
    fun showAddress(address: String?)
    fun hideAddress()
}
