package formatting

import android.content.Context
import app.ride.ui.TimeFormatter

object StringHelper {

    /** A route duration given in seconds, in days, hours and minutes; a part minute counts as one. */
    fun formatDuration(context: Context, durationInSeconds: Int): String =
        TimeFormatter.formatDurationLabel(context, Math.ceil(durationInSeconds / 60.0).toInt()).trim()
}
