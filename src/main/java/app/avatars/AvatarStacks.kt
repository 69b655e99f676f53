/*
 * Fills a RoundIconStackLayout with AvatarView circles, each showing a loaded image or a tinted
 * first letter. showBatch clears the layout and adds avatars in list order. It then adds one "+N"
 * counter last when entries overflow the limit.
 */
package app.avatars

import com.obsazo.taxi.rides.core.ui.avatar.AvatarView
import com.obsazo.taxi.rides.core.ui.round_icon_stack.RoundIconStackLayout
import app.imageloader.applyDefaultTint
import app.imageloader.applyTintForId
import app.imageloader.loadIcon
import kotlin.collections.IndexedValue

object AvatarStacks {

    fun RoundIconStackLayout.showAvatar(
        username: String,
        url: String
    ) {
        val imageView = AvatarView(context).also { imageView ->
            addView(imageView)
        }

        if (url.isNotBlank()) {
            imageView.loadIcon(url) { hasUrl ->
                // Fall back to the tinted initial when the image is not shown
                if (!hasUrl) {
                    // String.hashCode is deterministic, so a given username always gets the same
                    // tint id, in both the fallback here and the blank-URL branch.
                    imageView.applyTintForId(username.hashCode().toLong())
                    imageView.text = username.take(1)
                }
                !hasUrl
            }
        } else {
            imageView.applyTintForId(username.hashCode().toLong())
            imageView.text = username.take(1)
        }
    }

    fun RoundIconStackLayout.showCounter(text: String) {
        val counterView = AvatarView(context).also { counterView ->
            addView(counterView)
        }
        // Sets the length limit to the whole counter string, so "+12" gets a limit of 3.
        counterView.textMaxLength = text.length
        counterView.text = text
        counterView.applyDefaultTint()
    }

    fun RoundIconStackLayout.showBatch(
        batch: List<Pair<String, String>>, // List of <Username, URL> pairs
        maxItems: Int = 6
    ) {
        // Clearing runs before the empty check, so an empty batch leaves the layout with no views.
        removeAllViews()
        if (batch.isEmpty()) return

        // One slot is kept back for the counter only when there is overflow. With 8 entries and
        // maxItems 6 this gives 5, so 5 avatars and "+3" fill 6 views. With exactly 6 entries all
        // 6 show and no counter is added.
        val limitedItems = if (batch.size > maxItems) maxItems - 1 else maxItems
        val (visibleItems: List<IndexedValue<Pair<String, String>>>, hiddenItems: List<IndexedValue<Pair<String, String>>>) = batch
            .withIndex()
            .partition { (i) -> i < limitedItems }


        visibleItems.forEach { (_, pair) ->
            showAvatar(pair.first, pair.second)
        }
        if (hiddenItems.isNotEmpty()) {
            showCounter("+${hiddenItems.size}")
        }
    }
}
