/*
 * Values for fetching a driver's reviews with offset and limit paging.
 */
package app.review

data class GetReviewParams(
    val driverId: Long,
    val offset: Int,
    val limit: Int,
    val type: String?,
    val apiVersion: Int
)
