package app.hash

class SaltedBucket : Bucketer {

    private fun shiftByte(b: UByte, shift: Int): Int = b.toInt() shl shift

    @OptIn(ExperimentalUnsignedTypes::class)
    override fun bucket(identifier: String, salt: String): Int {
        // Uppercasing makes bucketing case-insensitive.
        val digest = "${identifier.uppercase()}${salt.uppercase()}".toByteArray().sha256()
        // The last four digest bytes, read as an unsigned big-endian number, pick one of 100 buckets
        val bytes = shiftByte(digest[28], 24) or
                shiftByte(digest[29], 16) or
                shiftByte(digest[30], 8) or
                digest[31].toInt()
        // A high top byte makes the Int negative; toUInt reinterprets the bits so the remainder
        // stays within 0..99.
        val value = bytes.toUInt()
        return (value % 100u).toInt()
    }
}
