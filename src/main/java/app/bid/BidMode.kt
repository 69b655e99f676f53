/*
 * Three bid modes, with their constant names exposed as a list of strings.
 */
package app.bid

enum class BidMode {
    OFFLINE,
    ONLINE,
    AUTOBID;

    companion object {
        val names get() = BidMode.values().map { it.toString() }
    }
}
