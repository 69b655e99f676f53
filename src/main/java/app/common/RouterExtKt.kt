/*
 * Sends the "Finish" result key with Unit to any listener registered on this router.
 */
package app.common

import com.github.terrakok.cicerone.Router

fun Router.finishFlow() {
    sendResult("Finish", Unit)
}
