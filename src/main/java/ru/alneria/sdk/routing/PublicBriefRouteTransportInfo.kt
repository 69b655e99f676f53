package ru.alneria.sdk.routing

/** Public transport mean short summary */
data class PublicBriefRouteTransportInfo(val type: PublicTransportType = PublicTransportType.BUS, val names: List<String>, val color: Int?, val routeLogo: String) {
    /**
     * Only type has a default; color is the one field that may be null.
     */
    companion object
}
