/*
 * Binds Tag models onto tag chips. bindTags rebuilds a TagGroup with one view per tag, and
 * bindIcon resolves each icon's drawable. A non-blank URL wins over a drawable resource. applyIcon
 * then puts the drawable in the close-icon slot for END and the chip-icon slot otherwise, clearing
 * the other slot.
 */
package app.tags

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.common.loadDrawable
import app.common.setVisibleOrGone
import app.ui.theme.createTagView
import com.obsazo.taxi.rides.core.ui.tag.TagGroup
import com.obsazo.taxi.rides.core.ui.tag.TagView

object TagBinder {

    fun TagView.bindIcon(icon: Tag.Icon?) {
        val onResult: (Drawable?) -> Unit = { drawable -> this.applyIcon(icon, drawable) }

        when {
            icon == null -> {
                onResult.invoke(null)
            }

            !icon.url.isNullOrBlank() -> {
                // The loaded drawable is delivered through onResult rather than returned, so
                // placement happens in the callback.
                loadDrawable(context, icon.url, onResult = onResult)
            }

            icon.res != null -> {
                onResult.invoke(ContextCompat.getDrawable(context, icon.res))
            }

            else -> {
                onResult.invoke(null)
            }
        }
    }

    private fun TagView.applyIcon(icon: Tag.Icon?, drawable: Drawable?) {
        // A null icon takes the else branch with a null drawable, which clears both slots.
        if (icon?.position == Tag.Icon.Position.END) {
            this.setChipIcon(null)
            this.setCloseIcon(drawable)
        } else {
            this.setChipIcon(drawable)
            this.setCloseIcon(null)
        }
    }

    fun TagGroup.bindTags(tags: List<Tag>) {
        // Hiding for an empty list does not skip the clear below, so stale tags are always
        // removed.
        setVisibleOrGone(tags.isNotEmpty())
        removeAllViews()

        tags.forEach { tag ->
            val tagView = context.createTagView(tag.style)
            tagView.bindIcon(tag.icon)
            tagView.text = tag.label
            addView(tagView)
        }
    }
}
