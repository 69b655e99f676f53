package app.deals

import com.obsazo.taxi.rides.core.data.data.DealEntity

/**
 * mergeDeals for a list of one DealEntity type (offers, orders): the list only gains items of
 * the server list, which are of that same type.
 */
object DealMerger {
    @Suppress("UNCHECKED_CAST")
    fun <T : DealEntity> mergeDeals(current: MutableList<T>, fromServer: List<T>) =
        (current as MutableList<DealEntity>).mergeDeals(fromServer)
}
