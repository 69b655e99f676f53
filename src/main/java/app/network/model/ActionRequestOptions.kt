package app.network.model

/**
 * Request tag asking the retry interceptor for more attempts: [actionCode] is the number of
 * retries after the first attempt. Tags are keyed by type, so one request carries at most one.
 */
data class ActionRequestOptions(val actionCode: Int) {

    fun getRetries(): Int = actionCode
}
