/*
 * Payment method enum whose toString gives the lowercase name, so ONLINE_BANK becomes
 * "online_bank".
 */
package app.driver.model

enum class PaymentMethod {
    CASH, ONLINE_BANK, CARD, ADD_CARD;

    override fun toString(): String = name.lowercase()
}
