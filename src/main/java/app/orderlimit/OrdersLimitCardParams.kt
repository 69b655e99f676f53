package app.orderlimit

/**
 * Параметры для отображения карточки лимита заказов
 */
data class OrdersLimitCardParams(
    val orderCountLimit: Int,
    val orderCount: Int,
    val title: String,
    val text: String,
    val descriptionText: String,
    val bottomText: String,
    val bottomTextUrl: String
) {
    /**
     * Количество оставшихся заказов до лимита
     */
    fun getOrdersLeft(): Int {
        // Never negative: a limit of 5 with 7 orders gives 0, not -2.
        return (orderCountLimit - orderCount).coerceAtLeast(0)
    }

    /**
     * Доля оставшихся до лимита заказов (0.0 - 1.0)
     */
    fun getProgress(): Float {
        // Guards against division by zero. A non-positive limit shows empty progress.
        if (orderCountLimit <= 0) return 0f
        val remaining = orderCountLimit - orderCount
        // A limit of 10 with 3 orders gives 0.7. Going over the limit clamps to 0.
        return (remaining.toFloat() / orderCountLimit.toFloat()).coerceIn(0f, 1f)
    }
}
