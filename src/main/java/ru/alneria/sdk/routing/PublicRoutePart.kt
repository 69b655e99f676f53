package ru.alneria.sdk.routing

/**  
 * Part of public transport route corresponding to one public transport mean  
 * Route sequence along one public transport line 
 */
data class PublicRoutePart(val transports: List<PublicTransportInfo>, val intermediateStops: List<PublicTransportStop>) {
    /**
     * Equality compares both lists element by element, so their order matters.
     */
    companion object
}
