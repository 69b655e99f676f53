/*
 * Builds route intents for several external navigation apps from a stored list of points, then
 * filters them down to those some installed app can handle. setDestination replaces the stored
 * points and returns the filtered list, while getAvailableIntentList and hasAnyHandler rebuild the
 * intents from whatever points are stored at that moment. Each builder reads locations when it is
 * called, so intents are never cached and reflect the latest setDestination call. Resolution goes
 * through the injected getExternalAppIntentHandlingInfo function, while the PackageManager is used
 * only to fetch an app's launch intent.
 */
package app.geo

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

/**
 * Класс для проверки установлены ли навигационные приложения и формирования intents для них
 */
class MapNavigationIntents(
    private val packageManager: PackageManager,
    private val getExternalAppIntentHandlingInfo: (Intent, Int) -> List<ResolveInfo>?,
) {

    /** Точки маршрута */
    private var locations: List<Location> = emptyList()

    /**
     * Null until setDestination has stored a point.
     */
    private fun getFirstLocation(): Location? = locations.firstOrNull()

    private fun buildGoogleMapsIntent(): Intent {
        val location = getFirstLocation()
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("google.navigation:q=" + location?.latitude + "," + location?.longitude),
        ).apply {
            setPackage("com.google.android.apps.maps")
        }
    }

    private fun getAvailableIntents(): List<Intent> {
        return getAllIntents().filter {
            hasHandlers(it)
        }
    }

    private fun buildMapsWithMeIntent(): Intent {
        return Intent("com.mapswithme.maps.pro.action.BUILD_ROUTE").apply {
            setPackage("com.mapswithme.maps.pro")
            putExtra("lat_to", getFirstLocation()?.latitude)
            putExtra("lon_to", getFirstLocation()?.longitude)
        }
    }

    /**
     * This order is the order of the lists returned to callers, and all eight intents are built
     * again on every call.
     */
    private fun getAllIntents(): List<Intent> {
        return listOf(
            buildGoogleMapsIntent(),
            buildYandexNaviIntent(),
            buildYandexMapsIntent(),
            build2GisIntent(),
            build2GisPreviewIntent(),
            buildWazeIntent(),
            buildNavitelIntent(),
            buildMapsWithMeIntent(),
        )
    }

    private fun buildNavitelIntent(): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("google.navigation:ll=" + getFirstLocation()?.latitude + "," + getFirstLocation()?.longitude),
        ).apply {
            setPackage("com.navitel")
        }
    }

    /**
     * The 2GIS route URIs give longitude before latitude, unlike the other builders.
     */
    private fun build2GisPreviewIntent(): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                "dgis://2gis.ru/routeSearch" +
                        "/rsType/car" +
                        "/to/${getFirstLocation()?.longitude},${getFirstLocation()?.latitude}"
            ),
        ).apply {
            setPackage("ru.dublgis.dgismobile4preview")
        }
    }

    private fun build2GisIntent(): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                "dgis://2gis.ru/routeSearch" +
                        "/rsType/car" +
                        "/to/${getFirstLocation()?.longitude},${getFirstLocation()?.latitude}"
            ),
        ).apply {
            setPackage("ru.dublgis.dgismobile")
        }
    }

    private fun buildWazeIntent(): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://waze.com/ul?ll=${getFirstLocation()?.latitude},${getFirstLocation()?.longitude}&navigate=yes"),
        ).apply {
            setPackage("com.waze")
        }
    }

    private fun buildYandexMapsIntent(): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            setPackage("ru.yandex.yandexmaps")
            val routePoints = StringBuilder()
            // Each point is prefixed with a tilde; for one point at 55.75, 37.62 the URI ends in
            // rtext=~55.75,37.62&rtt=auto.
            locations.forEach {
                routePoints.append("~" + it.latitude + "," + it.longitude)
            }
            data = Uri.parse("yandexmaps://maps.yandex.ru/?" + "rtext=" + routePoints + "&rtt=auto")
        }
    }

    private fun buildYandexNaviIntent(): Intent {
        return Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP").apply {
            setPackage("ru.yandex.yandexnavi")
            // Points after the first become numbered via extras starting at index 0, so three
            // points give lat_via_0/lon_via_0 and lat_via_1/lon_via_1, and the first point is the
            // destination. setDestination stores only one point, so after it no via extras are
            // added.
            locations.drop(1)
                .forEachIndexed { index, position ->
                    putExtra("lat_via_$index", position.latitude)
                    putExtra("lon_via_$index", position.longitude)
                }
            getFirstLocation()?.let {
                putExtra("lat_to", it.latitude)
                putExtra("lon_to", it.longitude)
            }
        }
    }

    private fun hasHandlers(intent: Intent): Boolean {
        // Flags 0 is passed to the lookup; a null or empty result means no installed app can take
        // the intent.
        val resolveInfo = getExternalAppIntentHandlingInfo.invoke(intent, 0)
        return !(resolveInfo.isNullOrEmpty())
    }

    /** Возвращаем список интентов на установленные карты */
    fun getAvailableIntentList(): List<Intent> {
        return getAvailableIntents()
    }

    /** Создаем интенты с одной целью */
    fun setDestination(latitude: Double, longitude: Double): List<Intent> {
        locations = listOf(Location(latitude, longitude))
        return getAvailableIntents()
    }

    fun getLaunchIntent(intent: Intent?): Intent? {
        // Returns null for a null intent or one without a target package; otherwise it returns the
        // PackageManager's launch intent, which is null if that package has no launchable
        // activity.
        val packageName = intent?.`package` ?: return null
        return packageManager.getLaunchIntentForPackage(packageName)
    }

    /** Проверяем есть ли любой установленный обработчик */
    fun hasAnyHandler(): Boolean {
        // Stops at the first intent that resolves.
        return getAllIntents().any {
            hasHandlers(it)
        }
    }

    private data class Location(
        val latitude: Double,
        val longitude: Double,
    )

    companion object
}
