/*
 * Hashes a byte array with SHA-256 and returns the 32-byte digest as unsigned bytes.
 */
package app.hash

import java.security.MessageDigest

@OptIn(ExperimentalUnsignedTypes::class)
fun ByteArray.sha256(): UByteArray {
    val digest = MessageDigest.getInstance("SHA-256")
    digest.reset()
    return digest.digest(this).copyOf().asUByteArray()
}
