package intent.uri

import android.content.Intent
import android.net.Uri

internal abstract class IntentUris : BaseIntentUris() {
    companion object {
        // Collects the intent's data URI and all clip data URIs, without duplicates
        val Intent.extractUris: List<Uri>
            get() {
                // LinkedHashSet drops duplicates and keeps insertion order, so the data URI, when
                // present, comes first.
                val uris = LinkedHashSet<Uri>()
                data?.let { uris.add(it) }
                // With neither a data URI nor clip data, the getter returns early with an empty
                // list.
                val clipData = clipData ?: if (uris.isEmpty()) return emptyList() else null
                clipData?.let {
                    for (index in 0 until it.itemCount) {
                        // Clip items without a URI, such as plain text, are skipped.
                        it.getItemAt(index).uri?.let { uri ->
                            uris.add(uri)
                        }
                    }
                }
                return ArrayList(uris)
            }
    }
}
