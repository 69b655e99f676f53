package ru.alneria.sdk.routing

/** Short summary for public transport mean(s) */
data class PublicBriefRouteInfo(val publicTransportInfos: List<PublicBriefRouteTransportInfo>) {
    /**
     * The transport list has no default and must always be passed.
     */
    companion object
}
