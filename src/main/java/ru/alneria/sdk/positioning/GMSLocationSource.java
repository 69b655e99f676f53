/*
 * As soon as it is constructed, asks the fused location provider for updates once a second, at a
 * priority chosen from the requested accuracy. Results arrive on the given looper at a
 * GMSLocationSourceCallback built with the listener and this object. getLastLocation returns
 * whatever setLastLocation stored last. close() stops the updates by removing that same callback.
 */
package ru.alneria.sdk.positioning;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

/**
 * Locations from Google Play services' fused provider, delivered on the given looper. The
 * callback stores the last one here.
 */
class GMSLocationSource implements LocationService, AutoCloseable {
    private final FusedLocationProviderClient client;
    private final GMSLocationSourceCallback callback;
    /**
     * Null until setLastLocation is first called. It is volatile so that a value written on one
     * thread is seen by getLastLocation on another.
     */
    private volatile Location lastLocation;

    /**
     * The constructor does not check permissions, so the caller must already hold location
     * permission.
     */
    @SuppressLint("MissingPermission")
    GMSLocationSource(DesiredAccuracy accuracy, Context context, LocationChangeListener listener, Looper looper) {
        client = LocationServices.getFusedLocationProviderClient(context);
        callback = new GMSLocationSourceCallback(listener, this);
        int priority;
        switch (accuracy) {
            case HIGH: priority = Priority.PRIORITY_HIGH_ACCURACY; break;
            case MEDIUM: priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY; break;
            // Every accuracy other than HIGH and MEDIUM gets low-power priority.
            default: priority = Priority.PRIORITY_LOW_POWER; break;
        }
        // The interval is 1000 milliseconds.
        LocationRequest request = new LocationRequest.Builder(priority, 1000L).build();
        client.requestLocationUpdates(request, callback, looper);
    }

    @Override
    public Location getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(Location location) {
        lastLocation = location;
    }

    @Override
    public void close() {
        // Removes the same callback instance that the constructor registered.
        client.removeLocationUpdates(callback);
    }
}
