package app.session

/**
 * Receives a new push registration token from the server's reply, to register it.
 */
fun interface TokenCallback {

    fun onToken(token: String)
}
