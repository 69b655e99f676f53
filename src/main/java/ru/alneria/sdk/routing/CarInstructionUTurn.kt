/*
 * U-turn instruction carrying only the name of its exit.
 */
package ru.alneria.sdk.routing

data class CarInstructionUTurn(
    val exitName: String
) {
    companion object
}
