package app.hash

/**
 * Puts an identifier into one of a fixed number of buckets, the same bucket for the same
 * identifier and salt every time (used to split users for experiments).
 */
interface Bucketer {

    fun bucket(identifier: String, salt: String): Int
}
