package app.order

/** Whether the form's discount info has been shown (OrderState.isDiscountInfoShowed's default). */
object DiscountInfo {
    private var showed = false

    fun isShowed(): Boolean = showed
}
