/*
 * Supplies a fixed client secret string, the same on each call.
 */
package app.encoding

class ClientSecretProvider {

    companion object

    fun getClientSecret(): String = "<client-secret>"
}
