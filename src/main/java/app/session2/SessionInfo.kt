/*
 * Carries the identifiers, index, timestamp, collection status and installation credentials of one
 * session.
 */
package app.session2

internal data class SessionInfo(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val eventTimestampUs: Long,
    val dataCollectionStatus: DataCollectionStatus,
    val firebaseInstallationId: String,
    val firebaseAuthenticationToken: String,
)
