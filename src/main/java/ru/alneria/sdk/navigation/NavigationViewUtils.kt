package ru.alneria.sdk.navigation

import android.view.View
import ru.alneria.sdk.routing.RouteCamera
import ru.alneria.sdk.routing.RouteCameraPurpose

/** The nearest [NavigationView] that encloses [view]. */
internal fun findNavigationView(view: View): NavigationView? {
    var parent = view.parent
    while (parent != null) {
        if (parent is NavigationView) return parent
        parent = parent.parent
    }
    return null
}

/** A camera that checks speed, at a point or over a section. */
internal fun isSpeedCamera(camera: RouteCamera): Boolean =
    camera.purposes.contains(RouteCameraPurpose.SPEED_CONTROL) ||
        camera.purposes.contains(RouteCameraPurpose.AVERAGE_SPEED_CONTROL)

/** A camera that checks stopping where it is not allowed. */
internal fun isNoStoppingCamera(camera: RouteCamera): Boolean =
    camera.purposes.contains(RouteCameraPurpose.NO_STOPPING_CONTROL)
