// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): the last known location a location
// service keeps. A Java interface, so Kotlin reads it as the property lastLocation.
package ru.alneria.sdk.positioning;

import android.location.Location;

public interface LocationService {
    Location getLastLocation();
}
