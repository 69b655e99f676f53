/*
 * Turns an encrypted message into text by AES decryption, then zlib inflation, then UTF-8
 * decoding; a failure in either of the first two steps is rethrown as DecryptionException with the
 * original cause kept.
 */
package crypto

import com.obsazo.taxi.rides.core.network.network.quanonia.error.DecryptionException

object MessageDecryptor {

    fun decrypt(encrypted: String, phone: String): String {
        val decrypted = runCatching { AesDecryptor.decrypt(encrypted, phone) }
            .getOrElse { throw DecryptionException("Failed to decrypt message", it) }

        val unzipped = runCatching { ZipInflater.inflate(decrypted) }
            .getOrElse { throw DecryptionException("Failed to unzip decrypted message", it) }

        return String(unzipped)
    }
}
