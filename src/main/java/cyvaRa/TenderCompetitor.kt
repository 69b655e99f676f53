/*
 * Holds one competing bidder's user id and avatar image URL for the competitor list.
 */
package cyvaRa

data class TenderCompetitor(val userId: Long, val avatarUrl: String)
