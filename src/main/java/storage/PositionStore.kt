package storage

import android.app.Application
import android.content.Context
import android.util.Pair

/**
 * Where the floating shortcut button (ShortcutButtonService) was last left on screen, kept across
 * service restarts. Nulls until the button has been dragged once.
 */
class PositionStore private constructor(app: Application) {

    private val prefs = app.getSharedPreferences("shortcut_button_position", Context.MODE_PRIVATE)

    fun getButtonPosition(): Pair<Int?, Int?> = Pair(
        if (prefs.contains(KEY_X)) prefs.getInt(KEY_X, 0) else null,
        if (prefs.contains(KEY_Y)) prefs.getInt(KEY_Y, 0) else null,
    )

    fun setButtonPosition(position: Pair<Int, Int>) {
        prefs.edit().putInt(KEY_X, position.first).putInt(KEY_Y, position.second).apply()
    }

    companion object {
        private const val KEY_X = "x"
        private const val KEY_Y = "y"

        @Volatile
        private var instance: PositionStore? = null

        fun getInstance(app: Application): PositionStore =
            instance ?: synchronized(this) { instance ?: PositionStore(app).also { instance = it } }
    }
}
