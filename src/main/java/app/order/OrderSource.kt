package app.order

/** Where the passenger sent the order from; the form's analytics report it with the order. */
enum class OrderSource {
    SUBMIT_BUTTON,
}
