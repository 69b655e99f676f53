package jobs.crosscut

import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

// The device's fused location provider (Google Play services), which Robolectric's device lacks: it keeps the
// app's requests for updates, and the test reports the device's fixes to them as Play services would.
@Implements(LocationServices::class)
class ShadowFusedLocation {
    companion object {
        private val requests = CopyOnWriteArrayList<Pair<LocationCallback, Looper>>()
        @Volatile private var last: Location? = null

        private val client = Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader,
            arrayOf(FusedLocationProviderClient::class.java)) { proxy, m, args ->
            val a = args ?: emptyArray()
            when (m.name) {
                "requestLocationUpdates" -> {
                    (a.firstOrNull { it is LocationCallback } as? LocationCallback)?.let { cb ->
                        requests.add(cb to ((a.firstOrNull { it is Looper } as? Looper) ?: Looper.getMainLooper()))
                    }
                    Tasks.forResult<Void?>(null)
                }
                "removeLocationUpdates" -> { requests.removeAll { it.first === a[0] }; Tasks.forResult<Void?>(null) }
                // Without a fix yet, the device answers when it has one.
                "getLastLocation", "getCurrentLocation" -> last?.let { Tasks.forResult(it) } ?: TaskCompletionSource<Location>().task
                "equals" -> proxy === a[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "FusedLocationProviderClient (device)"
                else -> if (Task::class.java.isAssignableFrom(m.returnType)) Tasks.forResult<Any?>(null) else null
            }
        } as FusedLocationProviderClient

        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = client

        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = client

        /** How many requests for updates the app keeps open. */
        fun listening(): Int = requests.size

        /** The device gets a fix: every open request hears of it on its looper. */
        fun report(lat: Double, lon: Double) {
            val fix = Location("fused").apply {
                latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis()
            }
            last = fix
            requests.forEach { (cb, looper) -> Handler(looper).post { cb.onLocationResult(LocationResult.create(listOf(fix))) } }
        }
    }
}
