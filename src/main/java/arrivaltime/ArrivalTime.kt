/*
 * Pairs an integer arrival time with the text shown for it.
 */
package arrivaltime

data class ArrivalTime(val time: Int, val text: String)
