package sort

import app.base.BaseView

/** The driver's order-feed sorting screen: two options, one of them highlighted as chosen. */
interface DriverCityOrdersOptionsSortView : BaseView {

    fun showMessage(message: String)

    /** The first option (sorting by time) is the chosen one. */
    fun highlightFirstOption()

    /** The second option (sorting by distance) is the chosen one. */
    fun highlightSecondOption()
}
