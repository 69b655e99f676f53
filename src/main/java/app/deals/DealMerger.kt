/*
 * Replaces same-id deals with the server copies, marks each one via setOld, then re-sorts the
 * whole list.
 */
package app.deals

import com.obsazo.taxi.rides.core.data.data.DealEntity

fun MutableList<DealEntity>.mergeDeals(itemsFromServer: List<DealEntity>) {
    itemsFromServer.forEach { item ->
        removeIf { it.id == item.id }

        item.setOld()

        add(item)
    }

    // Newest modification time first
    sortWith(Comparator { item1, item2 ->
        if (item1.modifiedTime == null || item2.modifiedTime == null) return@Comparator compareValues(item1.modifiedTime == null, item2.modifiedTime == null)
        item2.modifiedTime!!.compareTo(item1.modifiedTime!!)
    })
}
