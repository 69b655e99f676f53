package app.driver.model

/**
 * Варианты результата по заказу с общим статусом.
 */
sealed class OrderResult(val status: String) {

    /** Результат с данными верификации клиента */
    class ClientVerified(status: String, val clientVerify: ClientVerifyData) : OrderResult(status)

    /** Результат с параметрами (key-value) */
    class WithParams(status: String, val params: HashMap<*, *>) : OrderResult(status)

    /** Заказ с информацией highrate */
    class WithHighrate(status: String, val orderString: String, val label: String?, val highrate: Highrate) : OrderResult(status)

    /** Заказ без дополнительной информации */
    class WithOrder(status: String, val orderString: String) : OrderResult(status)

    /**
     * Details and camera info are both nullable, so either can be missing.
     */
    class WithDetails(status: String, val highrate: HighrateOptions?, val pelleTix: PelleTixOptions?) : OrderResult(status)

    /** Результат только со статусом */
    class Failure(status: String) : OrderResult(status)

    /**
     * Has the same fields as WithHighrate, but highrate may be null and label comes after it, so
     * positional arguments differ.
     */
    class Detailed(status: String, val orderString: String, val highrate: Highrate?, val label: String?) : OrderResult(status)
}
