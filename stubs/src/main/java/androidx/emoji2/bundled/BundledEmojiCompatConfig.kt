// Stand-in for androidx.emoji2:emoji2-bundled, which no registry reachable here serves: the bundled
// emoji font is not shipped, so the loader reports that it has none and EmojiCompat stays off (text
// keeps the system's emoji).
package androidx.emoji2.bundled

import android.content.Context
import androidx.emoji2.text.EmojiCompat

class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config(NoBundledFontLoader) {

    private object NoBundledFontLoader : EmojiCompat.MetadataRepoLoader {
        override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
            loaderCallback.onFailed(IllegalStateException("No bundled emoji font in this build"))
        }
    }
}
