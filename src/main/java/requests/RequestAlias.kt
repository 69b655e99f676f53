package requests

/**
 * The order request an OrdersData sends, as OrdersData.writeParamsToMap names it for its
 * requestType.
 */
enum class RequestAlias {
    ADD_ORDER,
    EDIT_ORDER,
    REPEAT_ORDER,
    CANCEL_ORDER,
    DONE_ORDER,
    DELETE_ORDER,
    ADD_DRIVER_ORDER,
    DELETE_DRIVER_ORDER
}
