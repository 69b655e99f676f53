package app.tooltip2

/**
 * What the passenger did with an order-form tooltip, for its analytics event: saw it, or pressed its
 * button.
 */
enum class TooltipAction {
    SHOW,
    CLICK_BUTTON,
}
