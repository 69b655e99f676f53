package app.order.state

import app.driver.model.ClientVerifyData

/** The server holds the order until the passenger answers its verification prompt. */
data class ClientVerifyAction(val data: ClientVerifyData) : OrderAction()
