package card

/**
 * State of a bound bank card; parcelled by name (see CardInfo).
 */
enum class CardStatus {
    VALID,
    INVALID,
}
