/*
 * Derives list-style updates for route nodes that hold priority orders and pushes them to a
 * RouteUpdateSink. updateCityState describes a parent node, either from its stored sized range or
 * from its priority children. updateOrderPosition places one priority child by how many of its
 * priority siblings were created before it. Both functions swap their first arguments depending on
 * whether consecutive priority nodes' centers stay within a limit.
 */
package app.driver.priority

import app.accessibility.RouteKeys
import app.accessibility.RouteNode
import app.accessibility.SizedRange
import app.accessibility.find
import geometry.Offset
import geometry.offsetOf
import kotlin.math.abs
import nodeinfo.RouteUpdateSink

/**
 * A node counts as a priority order if either key is present, even when the other is missing.
 */
fun isPriorityOrder(order: RouteNode): Boolean {
    val hasOrderId = order.properties().find(RouteKeys.keys.sizedRangeKey()) != null
    val hasPriority = order.properties().find(RouteKeys.keys.subRouteKey()) != null
    return hasOrderId || hasPriority
}

/**
 * Any negative bound makes the range invalid.
 */
private fun SizedRange.isCorrect(): Boolean {
    return start() >= 0 && end() >= 0
}

fun updateCityState(
    update: RouteNode,
    sink: RouteUpdateSink
) {
    val sizedRange = update.properties()
        .find(RouteKeys.keys.sizedRangeKey()) as SizedRange?

    if (sizedRange != null) {
        sink.applyUpdate(sizedRange.toRange())
        return
    }

    val ordersWithPriority = mutableListOf<RouteNode>()
    val priorityState = update.properties().find(RouteKeys.keys.subRouteKey())
    if (priorityState != null) {
        val orders = update.children()
        orders.forEach { order ->
            if (order.properties().contains(RouteKeys.keys.priorityKey())) {
                ordersWithPriority.add(order)
            }
        }
    } else {
        return
    }

    if (ordersWithPriority.isEmpty()) {
        return
    }

    val isWithinDistanceLimit = ordersWithPriority.isWithinDistanceLimit()

    // Example: three priority children within the limit give create(1, 3, false, 0), and otherwise
    // create(3, 1, false, 0).
    val range = RouteUpdateSink.Update.create(
        if (isWithinDistanceLimit) 1 else ordersWithPriority.size,
        if (isWithinDistanceLimit) ordersWithPriority.size else 1,
        false,
        0
    )

    sink.applyUpdate(range)
}

fun updateOrderPosition(
    update: RouteNode,
    sink: RouteUpdateSink
) {
    android.support.v4.media.a_2.a(update.properties().find(RouteKeys.keys.orderKey()))

    // A node with no parent cannot be positioned, so it is ignored.
    val parent = update.parent() ?: return

    val priorityState = parent.properties().find(RouteKeys.keys.subRouteKey())
    if (priorityState != null) {
        val sizedRangeKey = parent.properties().find(RouteKeys.keys.sizedRangeKey()) as SizedRange?

        if (sizedRangeKey != null && sizedRangeKey.isCorrect() == false) {
            return
        }

        val isPriority = update.properties().contains(RouteKeys.keys.priorityKey())

        if (isPriority == false) {
            return
        }

        val orders = mutableListOf<RouteNode>()
        var indexOfArrivedOrder = 0
        // The index counts priority siblings created strictly earlier, so siblings with equal
        // timestamps share an index. Example: siblings at 10, 20 and 30 ms give index 2 for the
        // one at 30 ms.
        parent.children().forEach { order ->
            if (order.properties().contains(RouteKeys.keys.priorityKey())) {
                orders.add(order)
                if (order.createdAt().millis() < update.createdAt().millis()) {
                    indexOfArrivedOrder++
                }
            }
        }

        if (orders.isEmpty()) {
            return
        }

        val areOrdersWithinLimit = orders.isWithinDistanceLimit()

        // Example: index 2 within the limit gives (0, 1, 2, 1); outside the limit it gives (2, 1,
        // 0, 1). The last argument is the node's priority value, and it is false when unset.
        val marker = RouteUpdateSink.Marker.create(
            if (areOrdersWithinLimit) 0 else indexOfArrivedOrder,
            1,
            if (areOrdersWithinLimit) indexOfArrivedOrder else 0,
            1,
            false,
            update.properties().getOrDefault(RouteKeys.keys.priorityKey()) { false }
        )
        // create may return null, and in that case nothing is applied.
        marker?.let {
            sink.applyMarker(it)
        }
    }
}

private fun List<RouteNode>.isWithinDistanceLimit(): Boolean {
    // With fewer than two nodes there are no pairs, and reduce would throw on an empty list.
    if (size < 2) {
        return true
    }
    val distances = mutableListOf<Offset>()

    // Each pair of neighbours adds its per-axis absolute center differences, so the result depends
    // on list order.
    for (pos in 0 until lastIndex) {
        val first = get(pos)
        val second = get(pos + 1)

        distances.add(
            offsetOf(
                x = abs(first.location().center().x() - second.location().center().x()),
                y = abs(first.location().center().y() - second.location().center().y()),
            )
        )
    }
    // The summed offset is compared against a limit that the offset itself derives.
    val delimiterDistancesSum = distances.reduce { sum, distance -> sum + distance }
    val offset = delimiterDistancesSum.offsetLimit()
    return delimiterDistancesSum.distance() < offset
}

private fun SizedRange.toRange(): RouteUpdateSink.Update {
    return RouteUpdateSink.Update.create(start(), end(), false, 0)
}
