package infopanel

/**
 * The fixed kinds of info panel that the app opens itself; each gets its own icon and analytics
 * events. COMMON is a panel described wholly by the backend data. Passed to the panel in its
 * arguments (enums are Serializable).
 */
enum class InfoPanelType {
    COMMON,
    CALL_CLIENT,
    CANCEL_ORDER,
    CARD_ONBOARDING,
    DELETE_CARD,
    DISCOUNT_ADD_CARD,
    DISCOUNT_SELECT_CARD
}
