/*
 * Sets the large icon on a notification builder. With a non-blank url, the image loads
 * asynchronously through ImageLoader. When it arrives and the app has no current activity, the
 * bitmap is set on the builder and the notification is reposted under the given tag and id.
 * Otherwise a bundled drawable is decoded and set without posting.
 */
package app.system

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import app.camera.image.ImageLoader
import app.notification.NotificationIconLoader
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R

class NotificationPoster(
    private val app: MainApplication,
) : NotificationIconLoader {

    override fun loadIcon(tag: String?, id: Int, url: String?, builder: NotificationCompat.Builder?) {

        if (url?.isNotBlank() == true) {

            ImageLoader
                .Builder(app)
                .setPath(url)
                .setListener(object : ImageLoader.ImageListener {

                    override fun onBitmapLoaded(loadedBitmap: Bitmap) {
                        if (app.currentActivity == null) {
                            builder?.setLargeIcon(loadedBitmap)

                            // Any exception from looking up the manager or posting is caught and
                            // ignored.
                            try {
                                val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                                notificationManager?.notify(tag, id, builder?.build())
                            } catch (e: Exception) {
                            }
                        }
                    }
                })
                .build()
                .load()
        } else {
            // This path only sets the icon; posting is left to the caller.
            builder?.setLargeIcon(BitmapFactory.decodeResource(app.resources, R.drawable.ic_notification))
        }
    }
}
