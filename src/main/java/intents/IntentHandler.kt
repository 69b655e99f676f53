package intents

import android.content.Intent

/** Receives the intents that reach an already running activity (a deeplink opened again). */
object IntentHandler {

    object Dispatcher {
        /** The last intent passed to onNewIntent, or null before the first. */
        @Volatile
        var lastIntent: Intent? = null
            private set

        fun onNewIntent(intent: Intent) {
            lastIntent = intent
        }
    }
}
