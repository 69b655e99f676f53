package prefs

/**
 * Names of the SharedPreferences files of the voice calls: the Melbevex tokens and login, and the
 * calls' own flags, share one file. The callers read the name as fileName() or as key().
 */
enum class PrefsKeys(private val prefsFileName: String) {
    MELBEVEX_PREFS("MELBEVEX_PREFS");

    fun fileName(): String = prefsFileName

    fun key(): String = prefsFileName
}
